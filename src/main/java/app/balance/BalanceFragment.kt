/*
 * Hosts the balance screen as Compose content: onCreateView returns a ComposeView that wraps
 * BalanceScreenContent in AppTheme. That content gets this fragment, so its back and add-wallet
 * actions can reach the fragment's manager and navigator.
 */
package app.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import navigation.Navigator
import ui.theme.AppTheme

class BalanceFragment : BaseBalanceFragment() {
    /**
     * Must be set before NavigateAction runs; reading it earlier throws, because it is lateinit.
     */
    override lateinit var navigator: Navigator

    companion object {
        const val DEFAULT_FLAG = 0

        /** A new balance screen. */
        fun create(): BalanceFragment = BalanceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    BalanceScreenContent(this@BalanceFragment).invoke(currentComposer, 0)
                }
            }
        }
    }
}
