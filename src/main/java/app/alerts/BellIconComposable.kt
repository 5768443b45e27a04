/*
 * Draws the bell drawable as an icon; the null content description marks it as decorative for
 * accessibility.
 */
package app.alerts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.jallatra.R

internal object BellIconComposable {
    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.ic_bell), null)
    }
}
