package feature.toggles

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

abstract class FeatureToggles {

    companion object {
        /**
         * Private to the companion, so only FeatureToggles code reaches this store.
         */
        private val Context.featureTogglesStore by preferencesDataStore("feature-toggles")
    }
}
