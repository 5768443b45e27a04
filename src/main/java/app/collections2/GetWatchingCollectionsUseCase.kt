package app.collections2

import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import user.UserRepository

/**
 * The watched collections. WatchingCollectionsFlatMapLatest reads gateway alone; the user's
 * hide-spam preference decides whether likely spam is left out.
 */
class GetWatchingCollectionsUseCase(
    val gateway: CollectionSource,
    val userRepository: UserRepository,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<Collection2>> =
        userRepository.hideSpamPref.transformLatest { hideSpam ->
            WatchingCollectionsFlatMapLatest(this@GetWatchingCollectionsUseCase)(this, hideSpam)
        }
}
