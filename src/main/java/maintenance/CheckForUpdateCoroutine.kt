/*
 * Runs a config refresh between two writes of the view model's loading flag, each in its own
 * mutable snapshot; if refreshConfig throws, the flag stays true.
 */
package maintenance

import androidx.compose.runtime.snapshots.Snapshot
import io.jallatra.maintenance.MaintenanceModeViewModel
import kotlinx.coroutines.CoroutineScope

class CheckForUpdateCoroutine(
    private val viewModel: MaintenanceModeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Snapshot.withMutableSnapshot { viewModel.isLoading.value = true }
        viewModel.repository.refreshConfig()
        Snapshot.withMutableSnapshot { viewModel.isLoading.value = false }
    }
}
