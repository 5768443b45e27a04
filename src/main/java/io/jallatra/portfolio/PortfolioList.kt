package io.jallatra.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.portfolio.ui.TimePeriod

/** The row of time period buttons under the portfolio chart; the selected period is highlighted. */
@Composable
internal fun PortfolioList(
    section: PortfolioViewModel.UiState.TimePeriodsState,
    onItemClick: (TimePeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = PortfolioRowItems(section, onItemClick, section.timePeriods.indexOf(section.selectedTimePeriod)),
    )
}
