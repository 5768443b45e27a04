package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import navigation.Navigator
import ui.theme.AppTheme

/** The first screen of a logged-out user: the onboarding landing. */
class OnboardingFragment : BaseFragment() {

    override lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    OnboardingScreen(
                        onGetStarted = {},
                        onSignIn = {},
                        onOpenUrl = { navigator.openUrl(it, false) },
                        showSignIn = true,
                    )
                }
            }
        }
}
