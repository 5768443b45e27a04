/*
 * Draws the portfolio tab row from the UI state, highlighting the selected tab by its enum ordinal
 * and sending clicks to SelectTab, which maps the index back.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.ui.widget.ScrollableTabRow

@Composable
fun TabsItemContent(
    model: PortfolioViewModel,
    state: State<PortfolioViewModel.UiState>
) {
    ScrollableTabRow(
        selectedTabIndex = stateValue(state).tabsState.selectedTab.ordinal,
        tabs = state.value.tabsState.tabs,
        onTabClick = SelectTab(model),
        modifier = Modifier.padding(bottom = 8.dp)
    )
}
