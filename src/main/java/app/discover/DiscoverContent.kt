/*
 * Holds reusable composable lambdas for the discover screen: a title, a search icon and a loading
 * spinner for list items. Each is stored once as a value in this object, so every caller gets the
 * same lambda instance.
 */
package app.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors

object DiscoverContent {
    /**
     * Reads the label from string resources, so it follows the device locale.
     */
    val titleContent: @Composable () -> Unit = {
        Text(stringResource(id = R.string.screen_label_discover))
    }

    /**
     * Tinted with the theme's onBackground color, so it matches the surrounding color scheme; the
     * content description is a fixed string, not a resource.
     */
    val searchIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "Search",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    // Loading indicator shown as a list item.
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().wrapContentWidth().size(24.dp),
            color = AppColors.brandPrimary,
            strokeWidth = 2.dp
        )
    }
}
