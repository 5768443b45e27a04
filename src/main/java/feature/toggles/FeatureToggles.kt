package feature.toggles

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

abstract class FeatureToggles {

    companion object {
        /**
         * One delegate for the "feature-toggles" file; the app component reads the store through it.
         */
        internal val Context.featureTogglesStore by preferencesDataStore("feature-toggles")
    }
}
