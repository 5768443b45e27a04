package config

import io.jallatra.config.data.model.ConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.time.OffsetDateTime

/**
 * The remote app configuration: feature toggles, values and the maintenance state.
 */
interface ConfigRepository {

    /** The current configuration state, re-emitted whenever a refresh changes it. */
    val configData: Flow<ConfigData>

    /** The last maintenance state the server sent, DEFAULT until then. */
    val maintenanceState: StateFlow<ConfigResponse.Maintenance>

    /** When the configuration was last refreshed, or null. */
    suspend fun getLastUpdate(): OffsetDateTime?

    /** Fetches the configuration and stores it; failures are only logged. */
    suspend fun refreshConfig()
}

data class ConfigData(val maintenance: ConfigResponse.Maintenance) {
    val isMaintenanceModeActive: Boolean
        get() = maintenance.enabled
}
