package estimatedvalue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import io.jallatra.asset.estimatedvalue.EstimatedValueScreen
import navigation.Navigator
import ui.theme.AppTheme

class EstimatedValueFragment : Fragment() {

    lateinit var viewModel: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view hosts Compose, so the screen is created by setContent rather than from a
        // layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Closing pops the parent manager's back stack, which returns to the previous
                    // fragment.
                    EstimatedValueScreen(
                        closeScreen = {
                            parentFragmentManager.popBackStack()
                        },
                    )
                }
            }
        }
    }

    companion object {
        val defaultFlag = 0
    }

}
