/*
 * Holds ready-made composable lambdas for the invite center: icons, a lazy-list guide item and
 * text slots. Callers pass these as content parameters instead of writing the lambdas inline. Both
 * tinted icons use the current Material theme's onSurface colour through n().
 */
package app.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.invite.InviteCenterHeader

object InviteCenterComposables {

    /**
     * contentDescription is null, so accessibility services skip this icon, and any spoken label
     * has to come from the surrounding control.
     */
    val SendIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = null,
        )
    }

    /**
     * The LazyItemScope receiver means this can only run as an item body inside a lazy list. The
     * padding keeps the header off the side edges and leaves 32dp below it.
     */
    val GuideItem: @Composable LazyItemScope.() -> Unit = {
        InviteCenterHeader(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp))
    }

    val walletIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_wallet),
            contentDescription = "Wallet",
            tint = MaterialTheme.colors.n(),
        )
    }

    /**
     * The 8dp padding adds to the icon's laid-out size on every side, which enlarges its touch
     * area when it is used as a button.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.Clear,
            contentDescription = "Clear",
            modifier = Modifier.padding(8.dp),
            tint = MaterialTheme.colors.n(),
        )
    }

    /**
     * The RowScope receiver means this can only be invoked from row content.
     */
    val guideHeaderText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.invite_center_header_guide),
        )
    }

    /**
     * The placeholder comes from string resources, so it follows the device language.
     */
    val SendPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.invite_center_send_placeholder),
        )
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
