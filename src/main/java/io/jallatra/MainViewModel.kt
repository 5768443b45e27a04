/*
 * Builds the single UiState the activity renders from config data and user verification state, and
 * starts cache policy setup when the view model is created.
 */
package io.jallatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.CachePolicy
import config.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import user.UserRepository

@HiltViewModel
class MainViewModel
@Inject
constructor(
    configRepository: ConfigRepository,
    userRepository: UserRepository,
    cachePolicy: CachePolicy
) : ViewModel() {

    init {
        viewModelScope.launch { cachePolicy.initPoliciesIfRequire() }
    }

    // combine needs a first value from both sources, so the state stays Initializing until then.
    // flow { emitAll } defers calling userVerificationState() until collection starts. Upstream
    // stays active five seconds after the last collector leaves, so a brief stop and restart, such
    // as a rotation, keeps the state.
    val uiState: StateFlow<UiState> =
        combine(
                configRepository.configData,
                flow { emitAll(userRepository.userVerificationState()) }
            ) { configData, userData ->
                if (configData.isMaintenanceModeActive) {
                    // Maintenance mode wins regardless of the user data.
                    UiState.MaintenanceMode(configData.maintenance)
                } else {
                    UiState.MainApp(userData)
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Initializing
            )
}
