package feature.toggles

import android.content.Context
import androidx.activity.s_2

abstract class FeatureToggles {

    companion object {
        /**
         * Private to the companion, so only FeatureToggles code reaches this store.
         */
        private val Context.featureTogglesStore by s_2.K("feature-toggles")
    }
}
