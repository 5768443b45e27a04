/*
 * Shows the confirmation screen after the user joins a waitlist: an image, a title, a subtitle and
 * one button that leads to Twitter. JoinedWaitlistScreen reads the analytics object and wraps the
 * button tap so that a call to N0 with that object and an event key runs before onFloorTwitter. It
 * then hands both callbacks to JoinedWaitlistContent, which does only layout. While the screen is
 * composed, it also attaches a lifecycle observer built from the same analytics to the given
 * owner, and it removes that observer when the effect is disposed.
 */
package io.jallatra.onboarding.waitlist

import app.core.MergedCalls as f4_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import onboarding.waitlist.NavigationComposables
import io.jallatra.R
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar
import ui.theme.AppColors
import ui.theme.TypographyDefaults
import io.jallatra.onboarding.waitlist.JoinedWaitlistLifecycleObserver as AnalyticsLifecycleObserver

@Composable
fun JoinedWaitlistScreen(
    onClose: () -> Unit,
    onFloorTwitter: () -> Unit,
    lifecycleOwner: LifecycleOwner
) {
    // The analytics value is read here because CompositionLocal values can only be read in
    // composable scope. The tap lambda and the observer run outside composition, so they capture
    // this one instance instead.
    val analytics = LocalAnalytics.current
    JoinedWaitlistContent(
        onClose = onClose,
        onTwitterTap = {
            f4_2.N0(analytics, "joinWaitlistTwitterTap")
            onFloorTwitter()
        }
    )
    // The effect is keyed on lifecycleOwner, so passing a different owner moves the observer to
    // it. Recomposition with the same owner leaves the observer in place.
    DisposableEffect(lifecycleOwner) {
        val analyticsObserver = AnalyticsLifecycleObserver(analytics)
        // The lifecycle is captured once, so onDispose removes the observer from the same
        // lifecycle it was added to.
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(analyticsObserver)
        // If `lifecycleOwner` changes, dispose and reset the effect
        onDispose {
            lifecycle.removeObserver(analyticsObserver)
        }
    }
}

@Composable
fun JoinedWaitlistContent(
    onClose: () -> Unit,
    onTwitterTap: () -> Unit
) {
    // The top bar's close icon calls onClose, and the scaffold's inner padding keeps the body
    // clear of that bar.
    Scaffold(
        topBar = { TopBar(onClose, null, NavigationComposables.closeIconComposable) },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize()
        ) {
            // The outer column scrolls so the button stays reachable on short screens. Its 32dp
            // spacing separates the text block from the button.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.waitlist),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp, bottom = 8.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.joined_waitlist_title),
                        style = TypographyDefaults.localTypography.current.headline4
                    )
                    // n() returns onSurfaceVariant, so the subtitle uses the theme's muted
                    // secondary text colour.
                    Text(
                        text = stringResource(id = R.string.joined_waitlist_subtitle),
                        color = MaterialTheme.colorScheme.n(),
                        style = TypographyDefaults.localTypography.current.body1
                    )
                }
                // The button fills the width minus 16dp on each side, matching the text block's
                // inset, and uses a dark container colour.
                TextButton(
                    text = stringResource(id = R.string.joined_waitlist_action_2),
                    onClick = onTwitterTap,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.textDark),
                    icon = NavigationComposables.twitterIconComposable
                )
            }
        }
    }
}

/** Secondary text. */
private fun androidx.compose.material3.ColorScheme.n() = onSurfaceVariant
