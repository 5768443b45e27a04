/*
 * A composable function object showing its fixed text in the app typography's body1 style.
 */
package estimatedvalue

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.theme.LocalTypography as LocalAppTypography

class ErrorTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            style = LocalAppTypography.current.body1,
        )
    }
}
