/*
 * Reads the first environment from developer settings, using Production when none or null arrives.
 */
package app.dev

import app.config.ApiEnvironment
import app.settings.DeveloperSettings
import kotlinx.coroutines.flow.firstOrNull

class DevEnvironmentLoader(private val provider: DeveloperSettings) {
    suspend fun load(): ApiEnvironment =
        provider.environment().firstOrNull() ?: ApiEnvironment.Production
}
