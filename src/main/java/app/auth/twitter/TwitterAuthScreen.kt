/*
 * Adapts the TwitterAuth composable to a destination content lambda, ignoring the back stack entry
 * and passing both callbacks straight through.
 */
package app.auth.twitter

import androidx.compose.runtime.Composable
import app.auth.model.AuthToken
import io.jallatra.account.ui.auth.TwitterAuth
import androidx.navigation.NavBackStackEntry as h_2

internal class TwitterAuthScreen(
    private val onSuccess: (AuthToken) -> Unit,
    private val onCancel: () -> Unit
) : @Composable (h_2) -> Unit {

    @Composable
    override fun invoke(p1: h_2) = TwitterAuth(onSuccess, onCancel)
}
