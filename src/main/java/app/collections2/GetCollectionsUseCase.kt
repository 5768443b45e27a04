package app.collections2

import app.collections.source.CollectionSource
import app.preferences.PreferenceStore

/**
 * Holds dependencies only. CollectionsFlatMapLatest reads repository alone.
 */
class GetCollectionsUseCase(
    val repository: CollectionSource,
    val preferences: PreferenceStore,
)
