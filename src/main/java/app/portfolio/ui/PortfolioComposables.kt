/*
 * Holds ready-made composable lambdas for the portfolio screens: a search icon, empty-state
 * messages for the watched and hidden lists, a button label and a small close icon. Each is a
 * value built once with the object and rendered wherever a caller passes it into a slot.
 */
package app.portfolio.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.jallatra.R
import io.jallatra.ui.widget.InfoText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

internal object PortfolioComposables {
    /**
     * Tinted with the theme's onPrimary colour, so it contrasts with primary-coloured backgrounds.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }

    /**
     * The LazyItemScope receiver lets it be passed only where a lazy list item's content is
     * expected.
     */
    val noWatchedEmpty: @Composable LazyItemScope.() -> Unit = {
        InfoText(
            iconRes = R.drawable.no_results,
            title = stringResource(R.string.portfolio_no_watched_title),
            subtitle = stringResource(R.string.portfolio_no_watched_description)
        )
    }
    /**
     * Same layout as the watched case, with the hidden-list icon and strings.
     */
    val noHiddenEmpty: @Composable LazyItemScope.() -> Unit = {
        InfoText(
            iconRes = R.drawable.hidden_empty,
            title = stringResource(R.string.portfolio_no_hidden_title),
            subtitle = stringResource(R.string.portfolio_no_hidden_description)
        )
    }
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, which lay out their
     * label in a Row.
     */
    val appPassButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.portfolio_app_pass_action))
    }
    /**
     * Fixed at 16 dp and tinted onSurface; the content description gives the icon an accessibility
     * label.
     */
    val dismissButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Dismiss",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
