/*
 * Shows a message in place of a tab's content, centred in all the space it is given.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A message in place of a tab's content, centred. */
@Composable
fun MessageContent(message: String) {
    // The box fills its parent, so the text is centred in the whole tab.
    Box(Modifier.fillMaxSize()) {
        // The padding is applied after align, so wrapped text keeps 16dp from each edge and its
        // centred lines stay inside.
        Text(
            text = message,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center).padding(16.dp)
        )
    }
}
