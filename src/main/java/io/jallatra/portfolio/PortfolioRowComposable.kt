/*
 * Passes the time-periods section, click callback and modifier unchanged to PortfolioList.
 */
package io.jallatra.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.portfolio.ui.TimePeriod

@Composable
internal fun PortfolioRowComposable(
    section: PortfolioViewModel.UiState.TimePeriodsState,
    onItemClick: (TimePeriod) -> Unit,
    modifier: Modifier
) {
    PortfolioList(section, onItemClick, modifier)
}
