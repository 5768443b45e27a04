/*
 * Reusable Compose content lambdas for the balance screen: two icons for close and add actions,
 * and three text headings read from string resources. The headings share the typography from
 * TypographyDefaults.current. The connected-wallets heading is declared as a LazyItemScope
 * extension, so it can be passed straight into a lazy list item, and it adds its own padding and
 * onSurface color.
 */
package app.balance

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.TypographyDefaults

object BalanceComposables {
    /**
     * Uses a built-in Material vector, while addIcon loads an app drawable through
     * painterResource.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }

    val addIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = "Add"
        )
    }

    /**
     * The label is resolved inside the lambda because stringResource can only be read during
     * composition.
     */
    val currentValue = @Composable {
        Text(
            text = stringResource(R.string.balance_current_value),
            style = TypographyDefaults.current.subtitle1
        )
    }

    val ethPrice = @Composable {
        Text(
            text = stringResource(R.string.balance_eth_price),
            style = TypographyDefaults.current.subtitle1
        )
    }

    /**
     * Top padding of 32dp against 16dp on the other sides leaves more space above this heading
     * than around it.
     */
    val connectedWallets: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.balance_connected_wallets),
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyDefaults.current.subtitle2
        )
    }
}
