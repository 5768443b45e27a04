package featureflags

import kotlinx.coroutines.flow.Flow
import ni.FeatureDefinition

/**
 * Reads the feature toggles the server sent with the configuration.
 */
interface FeatureFlags {
    /** Whether [flag] is on; its default until the server has sent it. */
    fun observeFlag(flag: FeatureDefinition): Flow<Boolean>

    fun observe(flag: FeatureDefinition): Flow<Boolean>

    /** Whether the toggle stored under [key] is on; [defaultValue] until the server has sent it. */
    fun flag(key: String, defaultValue: Boolean): Flow<Boolean>
}
