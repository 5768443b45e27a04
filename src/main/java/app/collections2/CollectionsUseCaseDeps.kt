package app.collections2

import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import app.preferences.PreferenceStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * CollectionsFlatMapLatest reads repository alone; preferences give its hide-spam flag.
 */
class CollectionsUseCaseDeps(
    val repository: CollectionSource,
    val preferences: PreferenceStore,
) {
    /** Every stored collection with a visible wallet entry or a watch, without spam when hide-spam is on. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val allCollections: Flow<List<Collection2>>
        get() = preferences.get("hide-spam", false).transformLatest { hideSpam ->
            CollectionsFlatMapLatest(this@CollectionsUseCaseDeps)(this, hideSpam)
        }
}
