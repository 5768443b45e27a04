package io.jallatra.maintenance

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.data.DefaultConfigRepository
import configdomain.ConfigRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MaintenanceModeViewModel(
    repository: DefaultConfigRepository
) : ViewModel() {

    /**
     * Held as the ConfigRepository interface, so only its members are used here.
     */
    private val repository: ConfigRepository = repository

    private val isLoading = mutableStateOf(false)

    val uiState = combine(
        repository.maintenanceState,
        snapshotFlow { isLoading.value },
    ) { event, isLoading ->
        when (event) {
            is Err -> MaintenanceUiState.Error(
                error = event.error.asUiText(),
                inProgress = isLoading,
            )
            is Ok -> MaintenanceUiState.Loaded(
                config = event.data
            )
            is NetworkError -> MaintenanceUiState.Error(
                error = event.exception.asUiText(),
                inProgress = isLoading,
            )
            is Loading -> MaintenanceUiState.Loading
        }
    }.stateIn(
        scope = viewModelScope,
        initialValue = MaintenanceUiState.Loaded(config = null),
        started = SharingStarted.WhileSubscribed(5_000),
    )
}
