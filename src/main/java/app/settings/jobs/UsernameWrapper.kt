/*
 * Composable that passes a username and a modifier unchanged to the Username composable.
 */
package app.settings.jobs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.settings.ui.Username

@Composable
fun UsernameWrapper(username: String, modifier: Modifier) {
    Username(username, modifier)
}
