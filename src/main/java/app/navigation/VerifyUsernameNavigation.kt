package app.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Opens verify_username (registered by claimUsernameGraph) after the Twitter sign-in: with the
 * access [token] and [profileUsername] it returned, or, when [logout] is set, with the error flag,
 * so the screen asks to sign in with Twitter again. Both strings are URI-encoded, and the screen's
 * view model decodes them.
 */
fun NavController.navigateToVerifyUsername(
    token: String? = null,
    profileUsername: String? = null,
    logout: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit,
) {
    val arguments = listOfNotNull(
        token?.let { "token=" + Uri.encode(it) },
        profileUsername?.let { "profileUsername=" + Uri.encode(it) },
        if (logout) "error=true" else null,
    )
    val route = if (arguments.isEmpty()) "verify_username" else "verify_username?" + arguments.joinToString("&")
    navigate(route, builder)
}
