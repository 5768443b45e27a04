/*
 * Implements the developer settings on generic key-value storage, observing each setting's key as
 * a flow.
 */
package app.settings

import app.config.ApiEnvironment
import app.storage.Storage
import app.storage.observeValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DeveloperSettingsStorage(private val genericStorage: Storage) : DeveloperSettings {

    /**
     * Combines the stored environment name with the local URL, emitting once both have values and
     * again when either changes. EnvironmentSuspendLambda maps Staging and Local to their
     * environments and any other name to Production. For example, the name Local with a stored URL
     * gives a LocalEnvironment holding that URL.
     */
    override fun environment(): Flow<ApiEnvironment> =
        genericStorage.observeValue("environment", "Production", String::class).combine(
            genericStorage.observeValue("environment-local-url", "http://localhost:8000", String::class),
            EnvironmentSuspendLambda()
        )

    /**
     * Observes the analytics key as a Boolean, with true as the fallback argument.
     */
    override fun analyticsEnabled(): Flow<Boolean> = genericStorage.observeValue("analytics", true, Boolean::class)
}
