/*
 * Captures a modifier, a username and a confirm callback at construction and, when invoked as a
 * composable, forwards all three to UsernameSuccessScreen.
 */
package account.username

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class UsernameSuccessWrapper(
    private val modifier: Modifier,
    private val username: String,
    private val onConfirm: () -> Unit,
)
{
    @Composable
    operator fun invoke(): Unit
    {
        UsernameSuccessScreen(
            modifier = modifier,
            onConfirm = onConfirm,
            username = username,
        )
    }


}
