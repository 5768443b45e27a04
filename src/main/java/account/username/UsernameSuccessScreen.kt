/*
 * Builds the username success screen in two layers: Screen reads the username from a Hilt view
 * model's lifecycle-aware state and logs a screen view, then passes it to a stateless Scaffold
 * that draws the close bar and username card, and the two public overloads expose each layer.
 */
package account.username

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.jallatra.account.ui.UsernameSuccessViewModel
import app.intro.UsernameCard
import io.jallatra.analytics.TrackScreenViewEvent as TrackScreenView

@Composable
fun Screen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: UsernameSuccessViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    TrackScreenView("usernameSuccessView")

    Scaffold(
        modifier = modifier,
        username = uiState.username,
        onClose = onClose
    )
}

@Composable
fun Scaffold(
    onClose: () -> Unit,
    username: String,
    modifier: Modifier = Modifier
) {
    // Resolves to Material3's Scaffold rather than calling itself, because only that overload
    // takes topBar and trailing content, and the content padding it passes in is ignored.
    Scaffold(
        modifier = modifier,
        topBar = { UsernameSuccessContent(onClose = onClose) }
    ) { _ ->
        UsernameCard {
            UsernameCardContent(username = username)
        }
    }
}

/** The success screen of the claim flow, bound to its view model; [onSuccess] closes it. */
@Composable
fun UsernameSuccessScreen(
    onSuccess: () -> Unit,
    modifier: Modifier = Modifier,
) = Screen(onClose = onSuccess, modifier = modifier)

/** The success screen for the claimed [username]; [onConfirm] closes it. */
@Composable
fun UsernameSuccessScreen(
    onConfirm: () -> Unit,
    username: String,
    modifier: Modifier = Modifier,
) = Scaffold(onClose = onConfirm, username = username, modifier = modifier)
