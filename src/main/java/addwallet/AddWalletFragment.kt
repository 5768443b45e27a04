/*
 * A fragment with no XML layout that draws AddWalletDialog with Compose inside AppTheme.
 * Dismissing the dialog pops the parent fragment manager's back stack.
 */
package addwallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import io.jallatra.wallet.ui.AddWalletDialog
import ui.theme.AppTheme
import androidx.fragment.app.FragmentManager

/**
 * Fragment that hosts AddWalletDialog.
 */
class AddWalletFragment : BaseAddWalletFragment() {

    /**
     * Creates a new ComposeView on each call, so the dialog is built again whenever the fragment's
     * view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // popBackStack is asynchronous, so the fragment is removed later, not within
                    // this callback.
                    AddWalletDialog(
                        onDismissRequest = {
                            parentFragmentManager.N()
                        }
                    )
                }
            }
        }
    }
}

// Closing the dialog pops this fragment off the back stack.
private fun FragmentManager.N() = popBackStack()
