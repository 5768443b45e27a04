package io.jallatra

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import extensions.logAndReport
import extensions.replaceFragment
import extensions.setRootFragment
import app.home.HomeFragment
import maintenance.MaintenanceFragment
import navigation.Route
import app.onboarding.OnboardingFragment
import androidx.compose.runtime.rememberUpdatedState
import io.jallatra.analytics.track

/**
 * Runs on every recomposition, so each new uiState repeats the fragment changes below; the deep
 * link of an intent is handled once.
 */
@Composable
fun MainScreenContent(
    activity: MainActivity,
    bundle: Bundle?,
    uiState: State<UiState>,
) {
    Box(modifier = Modifier) {
        val state = uiState.value
        when (state) {
            // Nothing is shown or replaced until the state settles.
            UiState.Initializing -> {}
            is UiState.MaintenanceMode -> {
                activity.replaceFragment(MaintenanceFragment())
            }
            is UiState.MainApp -> {
                // The root fragment is set only when no bundle was passed. With a bundle, the
                // fragments already in place are kept.
                // A login while the onboarding shows changes no fragment: the onboarding leads Home itself, through
                // the welcome.
                if (bundle == null && !(state.loggedIn && activity.supportFragmentManager.fragments.lastOrNull() is OnboardingFragment)) {
                    val destination = if (state.loggedIn) {
                        HomeFragment()
                    } else {
                        OnboardingFragment()
                    }
                    activity.setRootFragment(destination)
                }

                // Route a deep link carried by the launching intent
                val uri = activity.intent.data
                val handledIntent = remember { arrayOfNulls<Intent>(1) }
                when {
                    // Only VIEW intents that carry a URI count as deep links.
                    activity.intent.action == Intent.ACTION_VIEW && uri != null && handledIntent[0] !== activity.intent -> {
                        handledIntent[0] = activity.intent
                        // Links that arrive before login are reported but never navigated to.
                        if (state.loggedIn) {
                            val route = activity.routeProvider.resolveRoute(uri)
                            // Non-fragment routes are ignored and not tracked.
                            if (route is Route.FragmentRoute) {
                                activity.navigator.navigateTo(route)
                                activity.analytics.track("deepLinkOpened", "url" to uri.toString())
                            }
                        } else {
                            val e = IllegalStateException("Not logged in")
                            e.logAndReport(activity, "Received a deep link before login was completed: $uri")
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}

/**
 * The app's content once the splash screen is gone: [MainScreenContent] for the current [uiState].
 */
@Composable
fun MainApp(
    activity: MainActivity,
    savedInstanceState: Bundle?,
    uiState: UiState,
) = MainScreenContent(activity, savedInstanceState, rememberUpdatedState(uiState))
