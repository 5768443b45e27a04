/*
 * Provides singleton composable renderers for grid rows: an 8 dp gap, a view-all label read from a
 * string resource, and a horizontally centred progress indicator. CollectionComposables gathers
 * these objects under property names, so callers can pass them as item content.
 */
package app.collection.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.ProgressColor

// Spacer
object SpacerItemLambda {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// Spacer
object DividerItemLambda {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // This draws no line; it renders the same 8 dp gap as SpacerItemLambda.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// View all button label
object ViewAllButtonLambda {
    @Composable
    operator fun invoke(item: RowScope) {
        Text(text = androidx.compose.ui.res.stringResource(R.string.collection_overview_activity_all))
    }
}

// Loading item
object LoadingItemLambda {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // fillMaxWidth followed by wrapContentWidth centres the indicator across the full row
        // width, and size then fixes it at 24 dp.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .size(24.dp),
            color = ProgressColor,
            strokeWidth = 2.dp
        )
    }
}

object CollectionComposables {
    /**
     * Each property refers to the same singleton object.
     */
    val spacerItem = SpacerItemLambda
    val dividerItem = DividerItemLambda
    val viewAllButton = ViewAllButtonLambda
    val loadingItem = LoadingItemLambda
}
