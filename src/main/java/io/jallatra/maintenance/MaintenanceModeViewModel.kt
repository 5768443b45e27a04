/*
 * Exposes maintenance UI state by merging the config repository's maintenance flow with a local
 * loading flag. checkForUpdate launches CheckForUpdateCoroutine in the view model scope, passing
 * the view model itself, which can then reach the internal repository and isLoading.
 */
package io.jallatra.maintenance

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.data.DefaultConfigRepository
import config.ConfigRepository
import kotlinx.coroutines.launch
import maintenance.CheckForUpdateCoroutine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MaintenanceModeViewModel(
    repository: DefaultConfigRepository
) : ViewModel() {

    internal val repository: ConfigRepository = repository

    /**
     * This is Compose state, not a flow. snapshotFlow below turns its changes into emissions for
     * combine.
     */
    internal val isLoading = mutableStateOf(false)

    /**
     * Until both sources emit, the screen sees Loaded with null maintenance. Upstream collection
     * stops five seconds after the last subscriber leaves.
     */
    val uiState = combine(
        repository.maintenanceState,
        snapshotFlow { isLoading.value },
    ) { event, isLoading ->
        UiStateSuspendLambda(event, isLoading)
    }.stateIn(
        scope = viewModelScope,
        initialValue = MaintenanceUiState.Loaded(maintenance = null),
        started = SharingStarted.WhileSubscribed(5_000),
    )

    /** Refreshes the config; the screen shows loading until the refresh returns. */
    fun checkForUpdate() {
        viewModelScope.launch { CheckForUpdateCoroutine(this@MaintenanceModeViewModel)(this) }
    }
}
