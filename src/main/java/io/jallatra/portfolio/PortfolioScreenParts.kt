package io.jallatra.portfolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.market.Collection
import app.portfolio.ui.AverageSortLabel
import app.portfolio.ui.SortOption
import app.portfolio.ui.VolumeSortLabel
import display.CurrencyMode
import display.SortDimension
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.portfolio.PortfolioViewModel.UiState
import io.jallatra.ui.widget.CollectionCard
import io.jallatra.ui.widget.TimeSeriesChart
import io.jallatra.ui.widget.toColor
import ui.theme.LocalTypography as LocalTypographyStyles

/** The portfolio's top bar actions: the notifications bell and the search button. */
@Composable
internal fun RowScope.PortfolioTopBarActions(
    state: UiState,
    permissionRequester: PermissionRequester,
    onNotificationsClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    val uiState = rememberUpdatedState(state)
    FloorTopBarContent(onNotificationsClick, onSearchClick, uiState, permissionRequester)
}

/**
 * One portfolio row: the collection's card, with the average price or volume of the last day
 * when the list is sorted by it. Privacy mode shows the floor price in place of the value held.
 * Rows are priced in ETH in either currency mode.
 */
@Composable
internal fun CollectionListItem(
    collection: Collection,
    sortDimension: SortDimension,
    currencyMode: CurrencyMode,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    privacyModeEnabled: Boolean,
    upOnly: Boolean,
) {
    val networkColor = collection.network.toColor()
    val label: (@Composable () -> Unit)? = when (sortDimension) {
        SortOption.AVERAGE_PRICE -> collection.stats?.getAveragePrice(1)?.let { average ->
            @Composable { AverageSortLabel(average, networkColor)() }
        }
        SortOption.VOLUME -> collection.stats?.getVolume(1)?.let { volume ->
            @Composable { VolumeSortLabel(volume, networkColor)() }
        }
        else -> null
    }
    CollectionCard(
        collection = collection,
        onClick = { onClick() },
        modifier = modifier,
        showTotalValue = !privacyModeEnabled,
        content = label,
    )
}

/** Picks the currency the summary is read in: ETH or US dollars. */
@Composable
internal fun CurrencyModeSelector(
    currencyMode: CurrencyMode,
    onCurrencyModeChange: (CurrencyMode) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        CurrencyMode.entries.forEach { mode ->
            Text(
                text = if (mode == CurrencyMode.ETH) "ETH" else "USD",
                color = if (mode == currencyMode) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
                style = LocalTypographyStyles.current.body2,
                modifier = Modifier.clickable { onCurrencyModeChange(mode) },
            )
        }
    }
}

/**
 * The price history chart of the summary card. The points are ETH values; in the fiat mode they
 * are the same values times one ETH price, so the line is drawn the same.
 */
@Composable
internal fun ValueChart(
    valueState: UiState.GraphState,
    currencyMode: CurrencyMode,
) {
    TimeSeriesChart(
        dataPoints = valueState.dataPoints,
        modifier = Modifier.fillMaxWidth().height(160.dp),
        loading = valueState.loading,
    )
}
