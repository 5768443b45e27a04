/*
 * Hosts the maintenance route in a ComposeView under AppTheme, with its view model obtained from
 * Hilt inside the composition and actions sent to the navigator to open in a custom tab.
 */
package maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import io.jallatra.maintenance.MaintenanceModeViewModel
import io.jallatra.maintenance.MaintenanceRoute
import navigation.Navigator
import ui.theme.AppTheme

class MaintenanceFragment: BaseFragment() {

    /**
     * The bound reference to openCustomTab is taken when the content composes, so this must be
     * assigned before then.
     */
    override lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val viewModel: MaintenanceModeViewModel = hiltViewModel()
                    MaintenanceRoute(
                        onAction = navigator::openCustomTab,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
