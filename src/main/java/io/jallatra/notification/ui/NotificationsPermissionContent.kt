/*
 * Lays out the notification permission prompt as a centred column. The caller supplies the title,
 * the message and both click handlers, and the two button labels come from string resources.
 * Asking for the permission itself happens only through primaryAction.
 */
package io.jallatra.notification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.jallatra.R

/**
 * The notification permission prompt: a title, a message, the button that asks for the permission
 * and a secondary one.
 */
@Composable
fun NotificationsPermissionContent(
    title: String,
    text: String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    // The column fills the screen inside a 24 dp inset. Centre arrangement and alignment place the
    // whole group in the middle.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        // The top padding of 8 dp and bottom padding of 32 dp keep the message close to the title
        // and apart from the buttons.
        Text(
            text,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
        )
        // Both buttons fill the width, so the filled primary button and the text button below it
        // line up.
        Button(onClick = primaryAction, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notifications_permission_action_primary))
        }
        TextButton(onClick = secondaryAction, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notifications_permission_action_secondary))
        }
    }
}
