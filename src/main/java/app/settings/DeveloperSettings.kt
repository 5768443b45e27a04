/*
 * Declares observable streams for the selected API environment and the analytics switch.
 */
package app.settings

import app.config.ApiEnvironment
import kotlinx.coroutines.flow.Flow

interface DeveloperSettings {
    fun environment(): Flow<ApiEnvironment>
    fun analyticsEnabled(): Flow<Boolean>
}
