package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import io.jallatra.discover.more.MoreContentScreen
import navigation.Navigator
import navigation.Route
import ui.theme.AppTheme

class DiscoverFragment : BaseFragment() {

    /**
     * Must be assigned before a collection is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is Compose-only: inflater and container go unused, and the ComposeView becomes
        // the fragment's root view.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MoreContentScreen(
                        onBack = { parentFragmentManager.N() },
                        onCollectionClick = { slug ->
                            navigator.navigateTo(Route.Screen.CollectionRoute(slug, null))
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val FLAGS_DEFAULT = 0
    }
}
