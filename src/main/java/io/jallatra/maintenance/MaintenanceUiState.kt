/*
 * Two screen states: Loading, or Loaded with maintenance details that default to null.
 */
package io.jallatra.maintenance

import io.jallatra.config.data.model.ConfigResponse

sealed interface MaintenanceUiState {
    data class Loaded(val maintenance: ConfigResponse.Maintenance? = null) : MaintenanceUiState
    object Loading : MaintenanceUiState
}
