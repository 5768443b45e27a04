/*
 * Bundles a collection source with a preference store for sync code.
 */
package app.collections2

import app.collections.source.CollectionSource
import app.preferences.PreferenceStore

internal class SyncDependencies(
    val gateway: CollectionSource,
    val bridge: PreferenceStore
)
