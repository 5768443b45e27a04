/*
 * Wraps the preview close icon in an icon button that calls onClose when tapped.
 */
package account.username

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun UsernameSuccessScaffoldContent(onClose: () -> Unit) {
    IconButton(onClick = onClose) {
        PreviewCloseButton()
    }
}
