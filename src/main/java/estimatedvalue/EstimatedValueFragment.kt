/*
 * Fragment that hosts the estimated value Compose screen inside a ComposeView wrapped in the app
 * theme. The companion's create builds an instance whose arguments carry the collection slug,
 * contract address and token id. Closing the screen pops the parent fragment manager's back stack.
 */
package estimatedvalue

import base.EntryPointFragment
import androidx.core.os.bundleOf
import androidx.compose.runtime.Composable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import io.jallatra.asset.estimatedvalue.EstimatedValueScreen
import navigation.Navigator
import ui.theme.AppTheme

class EstimatedValueFragment : EntryPointFragment() {

    lateinit var viewModel: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView takes this fragment's context, and its content is set as soon as the
        // view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The named argument closeScreen selects the private overload at the end of
                    // this file, which forwards it as onClose.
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

        /** The screen for one token; the arguments become its view model's saved state. */
        fun create(collectionSlug: String, contractAddress: String, tokenId: String) = EstimatedValueFragment().apply {
            // These keys are the names the arguments are stored under.
            arguments = bundleOf(
                "collection-slug" to collectionSlug,
                "contract-address" to contractAddress,
                "token-id" to tokenId
            )
        }
    }

}

// The screen with its close callback under the name used above.
@Composable
private fun EstimatedValueScreen(closeScreen: () -> Unit) = EstimatedValueScreen(onClose = closeScreen)
