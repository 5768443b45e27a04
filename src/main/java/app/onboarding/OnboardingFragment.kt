/*
 * Hosts the logged-out onboarding flow in a Compose view. onCreateView takes the app component and
 * the activity's module, then builds OnboardingNavHost inside AppTheme. Two feature flags are
 * observed as state, so a flag change recomposes the graph with the sign-in or support entry shown
 * or hidden. The module's wallet connect provider supplies the service put into
 * AuthServiceHolder.authService, which the email sign-in screen reads as its auth repository.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.di.ActivityModule
import app.di.AppComponent
import app.floor.features.FeatureFlag
import app.onboarding2.OnboardingNavHost
import auth.service.AuthServiceHolder
import base.BaseFragment
import base.FloorApplicationBase
import navigation.Navigator
import ui.theme.AppTheme

/**
 * The logged-out part of the app: the onboarding landing and the graph behind it (connecting a
 * wallet, the email sign-in, the waitlist). The sign-in and the support chat show when their feature
 * toggles are on.
 */
class OnboardingFragment : BaseFragment() {

    override lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appComponent = (requireActivity().application as FloorApplicationBase).appComponent
        val activityModule = generatedComponent() as ActivityModule
        // Used here only for observeFlag; both flags below are read from it as flows.
        val featureFlags = AppComponent.newPortfolioRepository(appComponent)
        val support = appComponent.newDeviceInfoProvider()
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flags start as false, so the sign-in and support entries stay hidden until
                // the flow emits its first value.
                val showSignIn by featureFlags.observeFlag(FeatureFlag.ACCOUNTS).collectAsState(false)
                val showSupport by featureFlags.observeFlag(FeatureFlag.CUSTOMER_SUPPORT_CHAT_ONBOARDING).collectAsState(false)
                AppTheme {
                    CompositionLocalProvider(AuthServiceHolder.authService provides activityModule.walletConnectProvider.get()) {
                        // onOpenSettings opens the app's system details page through a package URI
                        // built from this app's package name. onFloorTwitter opens TWITTER_URL
                        // through the navigator, and onContactUs goes to the device info
                        // provider's contactUs.
                        OnboardingNavHost(
                            navigator = navigator,
                            showSignIn = showSignIn,
                            showContactSupport = showSupport,
                            onContactUs = support::contactUs,
                            onFloorTwitter = { navigator.openUrl(TWITTER_URL, false) },
                            onOpenSettings = {
                                startActivity(
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    private companion object {
        const val TWITTER_URL = "https://twitter.com/floor"
    }
}
