/*
 * Holds reusable composable lambdas for the activity screen: a top bar whose title comes from the
 * activity_title string resource, and two lazy-list item bodies. ActivityListContent appends those
 * two item bodies after the event rows while a refresh is loading.
 */
package app.activity

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors

internal object ActivityComposables {
    /**
     * Shared by placeholder as the TopAppBar title slot, so the title text is defined once.
     */
    internal val topBarTitle = @Composable {
        Text(stringResource(R.string.activity_title))
    }
    /**
     * The opt-in covers TopAppBar's ExperimentalMaterial3Api marking used inside this lambda.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val placeholder = @Composable {
        TopAppBar(title = topBarTitle)
    }
    /**
     * Typed as a LazyItemScope extension so it can be passed directly as item content; it leaves
     * 16dp of vertical space above the indicator.
     */
    internal val spacerItem: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
    // Loading indicator shown while the list refreshes
    internal val dividerItem: @Composable (LazyItemScope.() -> Unit) = @Composable {
        // fillMaxWidth followed by wrapContentWidth centres the 24dp spinner horizontally within
        // the full-width row instead of leaving it at the start.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .size(24.dp),
            color = AppColors.brandPrimary,
            strokeWidth = 2.dp
        )
    }
}
