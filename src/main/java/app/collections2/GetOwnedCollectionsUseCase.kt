package app.collections2

import app.collections.source.CollectionSource
import app.preferences.PreferenceStore

/**
 * Holds dependencies only. OwnedCollectionsFlatMapLatest reads repository alone.
 */
class GetOwnedCollectionsUseCase(
    val repository: CollectionSource,
    val preferences: PreferenceStore,
)
