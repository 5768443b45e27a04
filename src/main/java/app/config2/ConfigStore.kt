/*
 * Provides this module's Preferences DataStore, named "config", on any Context.
 */
package app.config2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One shared delegate, because two DataStores on one file in a process fail.
 */
internal object ConfigStore {

    // Delegate for the configuration datastore
    internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "config")
}
