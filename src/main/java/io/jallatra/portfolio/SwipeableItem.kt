package io.jallatra.portfolio

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.market.Collection
import app.portfolio.ui.DismissCallback
import app.portfolio.ui.SortOption
import app.portfolio.ui.SwipeDismissContent
import app.portfolio.ui.SwipeableRowContent
import app.portfolio.ui.TimePeriod

/**
 * A portfolio row that can be swiped away: the collection's card, with [label] on the background
 * the swipe uncovers. A finished swipe reports the collection to the latest [onDismiss].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SwipeableItem(
    item: Collection,
    sortKey: TimePeriod,
    onItemClick: (Collection) -> Unit,
    onDismiss: (Collection) -> Unit,
    label: String,
    showDismiss: Boolean,
    sortOption: SortOption,
    selected: Boolean,
    modifier: Modifier,
) {
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val dismissState = rememberDismissState(confirmStateChange = DismissCallback(item, currentOnDismiss))
    SwipeToDismiss(
        state = dismissState,
        background = { SwipeDismissContent(dismissState, label)(this) },
        dismissContent = { SwipeableRowContent(item, sortOption, sortKey, onItemClick, modifier, showDismiss, selected)(this) },
    )
}
