/*
 * Renders the screen shown after a failed wallet login, with an illustration, title and
 * explanation, the wallet address, and actions to join a waitlist, connect another wallet or, when
 * enabled, contact support. Each action first passes the analytics handle, an event name and the
 * wallet to f4_2.N0, and then invokes the callback the caller supplied. A lifecycle observer stays
 * registered while the screen is composed and makes the same call with "loginErrorView" each time
 * the owner resumes. In the contact sentence, only a tagged span of the annotated string reacts to
 * taps.
 */
package io.jallatra.onboarding

import app.core.MergedCalls as f4_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.material3.ColorScheme
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import util.AddressFormatter
import io.jallatra.R
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.ui.widget.LayeredSurface
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar
import ui.theme.TypographyDefaults

@Composable
fun LoginErrorScreen(
    onClose: () -> Unit,
    onConnectAlternativeWallet: () -> Unit,
    onJoinWaitlist: (String) -> Unit,
    onContact: () -> Unit,
    wallet: String,
    showContactSupport: Boolean,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // This is read once here, so every click handler and the lifecycle callback below capture the
    // same analytics instance.
    val analytics = LocalAnalytics.current
    Scaffold(
        topBar = { TopBar(onClose, null, {}) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // weight(1f) gives this scrolling area all the height the button column leaves, so the
            // buttons stay at the bottom while long text scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.no_results),
                        contentDescription = null,
                        modifier = Modifier
                            .size(180.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp, bottom = 8.dp),
                    )
                    Text(
                        text = stringResource(R.string.onboarding_login_error_title),
                        style = TypographyDefaults.current.headline4,
                    )
                    Text(
                        text = stringResource(R.string.onboarding_login_error_info),
                        color = MaterialTheme.colorScheme.n(),
                        style = TypographyDefaults.current.body1,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                    // Both branches show the same wallet-check string. With support enabled it is
                    // followed by a tappable contact link; otherwise it is plain text.
                    if (showContactSupport) {
                        ContactSupportText(onContact = {
                            f4_2.N0(
                                analytics,
                                "contactUsTap",
                                arrayOf("address" to wallet)
                            )
                            onContact.invoke()
                        })
                    } else {
                        Text(
                            text = stringResource(R.string.onboarding_login_error_wallet_check),
                            color = MaterialTheme.colorScheme.n(),
                            style = TypographyDefaults.current.body1,
                        )
                    }

                    // Only topContent is filled, with the wallet passed through AddressFormatter
                    // for display, and the trailing block is left empty.
                    LayeredSurface(
                        topContent = {
                            Text(
                                text = AddressFormatter.format(wallet),
                                style = TypographyDefaults.current.headline,
                            )
                        },
                    ) {}
                }
            }
            Column(
                modifier = Modifier.padding(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The same wallet string goes into the event pairs and to onJoinWaitlist, which is
                // the only callback here that takes an argument.
                TextButton(stringResource(R.string.join_waitlist_action), {
                    f4_2.N0(
                        analytics, "loginErrorJoinWaitlistTap",
                        arrayOf("address" to wallet, "wallet" to wallet)
                    )
                    onJoinWaitlist.invoke(wallet)
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp))
                // This name is fully qualified to reach the Material 3 button, because the
                // imported TextButton name refers to the widget used just above.
                androidx.compose.material3.TextButton(onClick = {
                    f4_2.N0(
                        analytics,
                        "connectAlternativeWalletTap",
                        arrayOf("address" to wallet)
                    )
                    onConnectAlternativeWallet.invoke()
                }) { Text(stringResource(R.string.onboarding_login_error_connect_another)) }
            }
        }
    }
    // The observer is registered after the content. A new observer is brought up to the owner's
    // current state, so an already resumed owner yields ON_RESUME at once, and each later return
    // to resumed fires it again.
    OnLifecycleEvent(lifecycleOwner) { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            f4_2.N0(analytics, "loginErrorView", emptyArray())
        }
    }
}

@Composable
fun ContactSupportText(onContact: () -> Unit) {
    // n() and r() resolve to onSurfaceVariant and primary, so the sentence and the link follow the
    // theme's secondary-text and primary colours.
    val subHeadingColor = MaterialTheme.colorScheme.n()
    val buttonColor = MaterialTheme.colorScheme.r()
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = subHeadingColor)) {
            // The trailing space separates the plain sentence from the link that follows.
            append("${stringResource(R.string.onboarding_login_error_wallet_check)} ")
        }
        // The contact part is tagged so that taps on it can be recognised
        pushStringAnnotation("chat", "")
        withStyle(SpanStyle(color = buttonColor, fontWeight = FontWeight.Medium, letterSpacing = 0.25.sp)) {
            append(stringResource(R.string.onboarding_login_error_contact_1))
        }
        // pop() closes the annotation, so the final period falls outside the tappable range.
        pop()
        append(".")
    }
    // The click lambda is remembered against text and onContact and is rebuilt whenever either
    // changes. A tap calls onContact only when its character offset lies inside the "chat" span,
    // so tapping the leading sentence or the period does nothing.
    ClickableText(
        text = text,
        style = TypographyDefaults.current.body1,
        onClick = remember(text, onContact) {
            { offset: Int ->
                if (text.getStringAnnotations("chat", offset, offset).isNotEmpty()) {
                    onContact()
                }
            }
        }
    )
}

/** Secondary text. */
private fun ColorScheme.n() = onSurfaceVariant

/** The tappable contact link. */
private fun ColorScheme.r() = primary

/** The wallet shown in a plain surface row. */
@Composable
private fun LayeredSurface(topContent: @Composable () -> Unit, content: @Composable () -> Unit) =
    io.jallatra.ui.widget.LayeredSurface(content = topContent, overlay = content)

/**
 * Calls [onEvent] with each lifecycle event of [lifecycleOwner] while in the composition.
 */
@Composable
private fun OnLifecycleEvent(lifecycleOwner: LifecycleOwner, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // Keeping the latest onEvent in state lets the observer call the newest lambda without being
    // removed and re-added on each recomposition.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // The effect is keyed on lifecycleOwner: when the owner changes, onDispose removes the old
    // observer before one is added to the new owner, so events never arrive from two lifecycles at
    // once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
