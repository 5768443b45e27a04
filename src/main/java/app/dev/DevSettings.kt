/*
 * Exposes a Context extension for the preferences DataStore named developer-settings.
 */
package app.dev

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

abstract class DevSettings {
    companion object {
        internal val Context.settingsStore by preferencesDataStore("developer-settings")
    }
}
