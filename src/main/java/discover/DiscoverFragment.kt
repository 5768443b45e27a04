/*
 * Hosts a Compose screen of extra discover content in a fragment, rendering MoreContentScreen
 * under AppTheme. Back pops the parent fragment manager's back stack, and a collection tap sends
 * its slug to the navigator as a collection route. The companion factory puts the title and
 * content type id into the arguments.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import io.jallatra.discover.more.MoreContentScreen
import navigation.Navigator
import navigation.Route
import ui.theme.AppTheme

private fun FragmentManager.N() = popBackStack()

class DiscoverFragment : BaseFragment() {

    // Read only when a collection is clicked, so it must be assigned before then or access throws
    // UninitializedPropertyAccessException.
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MoreContentScreen(
                        onBack = { parentFragmentManager.N() },
                        onCollectionClick = { slug ->
                            navigator.navigateTo(Route.FragmentRoute.CollectionRoute(slug, null))
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val FLAGS_DEFAULT = 0

        /**
         * The "view more" list [title] of the discover content [contentTypeId]; both reach
         * MoreContentViewModel through the fragment's arguments.
         */
        fun create(title: String, contentTypeId: String): DiscoverFragment = DiscoverFragment().apply {
            arguments = bundleOf("title" to title, "content-type-id" to contentTypeId)
        }
    }
}
