/*
 * Hosts the asset screen in a fragment built on a ComposeView. It reads the collection slug,
 * contract address and token id from its arguments. Each screen callback becomes a route sent
 * through the injected Navigator, an opened URL, shared text or a back-stack pop. create stores
 * the arguments under the keys that onCreateView requires, and a missing key fails with
 * IllegalStateException. The private AssetScreen wrapper maps the fragment's callback names onto
 * the shared screen's parameters.
 */
package app.collection.ui2

import base.EntryPointFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.asset.AssetScreen
import javax.inject.Inject
import navigation.Navigator
import navigation.Route
import ui.theme.AppTheme

@AndroidEntryPoint
class AssetFragment : EntryPointFragment() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The slug and contract address are read when the view is created, so a missing one fails
        // at once. The token id is read only when the estimated-value input is clicked.
        val slug = checkNotNull(requireArguments().getString("collection-slug"))
        val contractAddress = checkNotNull(requireArguments().getString("contract-address"))
        return ComposeView(requireContext()).apply {
            setContent {
                val onValueInputClick: () -> Unit = {
                    val tokenID = checkNotNull(requireArguments().getString("token-id"))
                    val route = Route.FragmentRoute.EstimatedValueRoute(slug, contractAddress, tokenID)
                    navigator.navigateTo(route)
                }

                val onExternalLinkClick = { url: String ->
                    navigator.openUrl(url, false)
                }

                val onCollectionThumbnailClick =  {
                    val collectionRoute = "collection"
                    var entry: FragmentManager.BackStackEntry? = null
                    for (backStackEntryIndex in 0 until parentFragmentManager.backStackEntryCount) {
                        val fragmentManagerEntry = parentFragmentManager.getBackStackEntryAt(backStackEntryIndex)
                        // This matches on the entry name alone and scans from index 0, so the
                        // oldest collection entry wins, whatever its slug.
                        if (fragmentManagerEntry.name == collectionRoute) {
                            entry = fragmentManagerEntry
                            break
                        }
                    }
                    if (entry != null) {
                        // With flags 0, every entry above this one is popped but the entry itself
                        // is kept, so the earlier collection screen shows again.
                        parentFragmentManager.popBackStack(entry.id, 0)
                    } else {
                        // This runs only when no back-stack entry is named "collection", and it
                        // pushes a new collection screen for this asset's slug and contract.
                        val route = Route.FragmentRoute.CollectionRoute(slug, contractAddress)
                        navigator.navigateTo(route)
                    }
                }

                val onCreatorImageClick: (String) -> Unit = { url ->
                    navigator.openUrl(url, false)
                }

                // The URL is shared when present and the name otherwise, and the name is always
                // the subject. For example, ("Ape #1", null) shares the text "Ape #1".
                val onShareClick: (String, String?) -> Unit = { name, url ->
                    navigator.shareText(url ?: name, subject = name)
                }

                val closeFragment: () -> Unit = {
                    parentFragmentManager.popBackStack()
                }

                AppTheme {
                    AssetScreen(
                        onBackButtonClick = closeFragment,
                        onValueInputClick = onValueInputClick,
                        onExternalLinkClick = onExternalLinkClick,
                        onCollectionThumbnailClick = onCollectionThumbnailClick,
                        onCreatorImageClick = onCreatorImageClick,
                        onShareClick = onShareClick,
                        onViewVideoImage = { url ->
                            if(url != null) {
                                // This is reached only for a non-null URL, so clicking an event
                                // without a link does nothing.
                                navigator.openUrl(url, false)
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        /** The asset screen; its arguments become the view model's saved state. */
        fun create(collectionSlug: String, contractAddress: String, tokenId: String): AssetFragment =
            AssetFragment().apply {
                // These keys must match the ones read in onCreateView and in the estimated-value
                // click. A mismatch makes checkNotNull throw there.
                arguments = bundleOf(
                    "collection-slug" to collectionSlug,
                    "contract-address" to contractAddress,
                    "token-id" to tokenId,
                )
            }
    }
}

/**
 * The asset screen with the fragment's callbacks: trait and event links open like any other
 * external link, and the share sheet gets the asset's name and link.
 */
@Composable
private fun AssetScreen(
    onBackButtonClick: () -> Unit,
    onValueInputClick: () -> Unit,
    onExternalLinkClick: (String) -> Unit,
    onCollectionThumbnailClick: () -> Unit,
    onCreatorImageClick: (String) -> Unit,
    onShareClick: (String, String?) -> Unit,
    onViewVideoImage: (String?) -> Unit,
) = io.jallatra.asset.AssetScreen(
    onBack = onBackButtonClick,
    onEstimatedValueClick = onValueInputClick,
    onViewOnOpenSea = onExternalLinkClick,
    onCollectionClick = onCollectionThumbnailClick,
    onTraitClick = onCreatorImageClick,
    onShare = { name, url -> onShareClick(name, url) },
    onEventClick = { url -> onViewVideoImage(url) },
)
