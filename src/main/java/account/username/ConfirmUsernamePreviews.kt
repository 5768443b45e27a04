/*
 * Design-time previews: an empty content lambda, a close icon usable elsewhere in the module, and
 * a preview of Scaffold with a sample username and a no-op close.
 */
package account.username

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

private val PreviewEmptyContent = @Composable {}

internal val PreviewCloseButton = @Composable {
  Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
}

@Preview
@Composable
private fun ScaffoldPreview() {
  Scaffold(
    username = "sampleuser",
    onClose = {},
  )
}
