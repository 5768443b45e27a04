/*
 * Reports the view model's current loading flag each time it is invoked.
 */
package maintenance

import io.jallatra.maintenance.MaintenanceModeViewModel

class MaintenanceStateSupplier(
    private val viewModel: MaintenanceModeViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isLoading.value
    }
}
