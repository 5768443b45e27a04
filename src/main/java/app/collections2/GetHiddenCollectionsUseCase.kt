package app.collections2

import app.collections.source.CollectionSource
import app.preferences.PreferenceStore

/**
 * Holds dependencies only. HiddenCollectionsFlatMapLatest reads repository alone.
 */
class GetHiddenCollectionsUseCase(
    val repository: CollectionSource,
    val preferences: PreferenceStore,
)
