package io.jallatra.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One dot per item of the list; the dot of the first visible item is drawn in [color], the others
 * in [color] at a quarter alpha.
 */
@Composable
fun ScrollIndicator(
    layoutInfo: LazyListState,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // Read through derivedStateOf, so scrolling recomposes only when the current item changes.
    val current by remember(layoutInfo) { derivedStateOf { layoutInfo.firstVisibleItemIndex } }
    val count by remember(layoutInfo) { derivedStateOf { layoutInfo.layoutInfo.totalItemsCount } }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(count) { index ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (index == current) color else color.copy(alpha = 0.25f), CircleShape)
            )
        }
    }
}
