package settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Abstract, so it can't be created directly; it only carries the companion's extension.
 */
public abstract class AppSettings {
    public companion object {
        // Preferences store backed by the "settings" file.
        public val Context.dataStore by preferencesDataStore("settings")
    }
}
