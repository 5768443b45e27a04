package app.collections2

import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import app.preferences.PreferenceStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * HiddenCollectionsFlatMapLatest reads repository alone; preferences give its hide-spam flag.
 */
class GetHiddenCollectionsUseCase(
    val repository: CollectionSource,
    val preferences: PreferenceStore,
) {
    /** Re-reads the collections whenever the hide-spam preference changes (off when never set). */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<Collection2>> =
        preferences.get("hide-spam", false).transformLatest { hideSpam ->
            HiddenCollectionsFlatMapLatest(this@GetHiddenCollectionsUseCase)(this, hideSpam)
        }
}
