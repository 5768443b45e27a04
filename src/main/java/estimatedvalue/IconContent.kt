/*
 * A composable function object showing the drawable resource iconRes as an icon that has no
 * content description.
 */
package estimatedvalue

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class IconContent(private val iconRes: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(painterResource(iconRes), contentDescription = null)
    }

}
