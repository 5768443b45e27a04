/*
 * Hosts the Compose search screen inside a Hilt-injected fragment and turns its callbacks into
 * fragment navigation. Closing pops the parent fragment manager's back stack, and choosing a
 * collection sends its id and contract address to the navigator.
 */
package search

import base.EntryPointFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.search.ui.SearchScreen
import javax.inject.Inject
import navigation.Navigator
import navigation.Route
import ui.theme.AppTheme

@AndroidEntryPoint
internal class SearchFragment : EntryPointFragment() {

    /**
     * Filled in by Hilt when the fragment attaches, so it can be used inside the click callbacks.
     */
    @Inject lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The fragment is attached during onCreateView, so requireContext does not throw here.
        return ComposeView(requireContext()).apply {

            setContent {
                AppTheme {
                    SearchScreen(
                        onClose = { parentFragmentManager.popBackStack() },
                        onCollectionClick = { collectionId, contractAddress ->
                            navigator.navigateTo(Route.FragmentRoute.CollectionRoute(collectionId, contractAddress))
                        }
                    )
                }
            }
        }
    }
}
