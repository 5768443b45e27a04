/*
 * Renders the portfolio summary as one full-size column: a percentage-change row, the ETH and fiat
 * amounts, a time-series chart and an optional balance header. The whole block appears only when
 * at least one of ethAmount, fiatValue or change is present. The same change state drives both the
 * percentage row and the chart. hideValue removes the amounts and the balance header but leaves
 * the percentage and the chart visible.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter as ComposeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.market.TimeSeries
import io.jallatra.R
import io.jallatra.ui.widget.TimeSeriesChart
import app.portfolio.ui.TimePeriod
import ui.theme.AppColors
import ui.theme.TypographyDefaults
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Holds no state: every value, formatter and colour set comes from the caller, and chart
 * selections and header clicks go straight back through onSelect and onGraphClick.
 */
@Composable
fun PortfolioValueContent(
    ethAmount: Double?,
    fiatValue: Double?,
    change: PortfolioViewModel.UiState.GraphState?,
    hideValue: Boolean,
    showGraph: Boolean,
    upOnly: Boolean,
    graph: PortfolioViewModel.UiState.WalletBalanceState?,
    currencyFormatter: NumberFormat,
    onSelect: (TimeSeries.DataPoint) -> Unit,
    onGraphClick: () -> Unit,
    timeSeriesColors: TimePeriod,
) {
    // When all three are null, nothing at all is emitted, so the caller gets no UI rather than a
    // blank placeholder.
    if (ethAmount != null || fiatValue != null || change != null) {
        // No percentage is shown while the graph is still loading
        val percentChange = change?.takeIf { !it.loading }?.percentageChange
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The arrow is chosen as follows: upOnly or a positive change gives the up
                    // arrow, a negative change gives the down arrow, and exactly 0.0 gives no
                    // image. With no percentage there is no arrow, even when upOnly is set.
                    if (percentChange != null) {
                        (if (upOnly || percentChange > 0.0) {
                            R.drawable.ic_arrow_up
                        } else if (percentChange < 0.0) {
                            R.drawable.ic_arrow_down
                        } else {
                            null
                        })?.let { arrowIcon ->
                            Image(
                                painter = painterResource(arrowIcon),
                                contentDescription = "Percentage change indicator",
                                modifier = Modifier.align(Alignment.CenterVertically),
                            )
                        }
                    }
                    val changeText =
                        if (percentChange != null) {
                            // A fresh default-locale formatter keeps at most one decimal and drops
                            // the minus sign, since the arrow and colour already show direction;
                            // for example -3.456 becomes "3.5%" and 12.0 becomes "12%".
                            DecimalFormat().apply {
                                minimumFractionDigits = 0
                                maximumFractionDigits = 1
                                negativePrefix = ""
                            }.format(percentChange).orEmpty().let {
                                "$it%"
                            }
                        } else {
                            ""
                        }
                    // With upOnly the label is a bold "UP ONLY" and the computed text is dropped,
                    // but the colour still follows percentChange, so upOnly with a null percentage
                    // stays Color.Unspecified.
                    Text(
                        text = if (upOnly) "UP ONLY" else changeText,
                        color =
                            if (percentChange == null) {
                                Color.Unspecified
                            } else if (upOnly || percentChange > 0.0) {
                                AppColors.positive
                            } else if (percentChange < 0.0) {
                                AppColors.negative
                            } else {
                                Color.Unspecified
                            },
                        style =
                            if (upOnly) {
                                TypographyDefaults.localTypography.current.changeValue.copy(fontWeight = FontWeight.Bold)
                            } else {
                                TypographyDefaults.localTypography.current.changeValue
                            },
                    )
                }
                // hideValue hides only the ETH and fiat amounts; the percentage row above and the
                // chart below stay visible.
                if (!hideValue) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        if (ethAmount != null) {
                            Image(
                                painter = painterResource(R.drawable.ic_ethereum),
                                contentDescription = "Ethereum",
                                modifier = Modifier.align(Alignment.CenterVertically),
                                colorFilter = ComposeColorFilter.tint(MaterialTheme.colors.onSurface),
                            )
                        }
                        // This Text is emitted even when ethAmount is null, with empty text; for
                        // example 1.234 shows as "1.23" and 2.0 as "2", with default-locale
                        // grouping for large values.
                        Text(
                            text =
                                ethAmount?.let {
                                    DecimalFormat().apply {
                                        minimumFractionDigits = 0
                                        maximumFractionDigits = 2
                                    }.format(it)
                                }.orEmpty(),
                            style = TypographyDefaults.localTypography.current.primaryValue,
                        )
                    }
                    // The fiat text comes entirely from the caller's currencyFormatter, so the
                    // currency symbol and locale are decided outside this function.
                    if (fiatValue != null) {
                        Text(
                            text = currencyFormatter.format(fiatValue),
                            modifier = Modifier.padding(top = 8.dp),
                            style = TypographyDefaults.localTypography.current.secondaryValue,
                        )
                    }
                }
            }
            // weight(1f) gives the chart the column's leftover height; while change.loading is
            // true, the existing dataPoints are passed with cached set.
            if (change != null) {
                TimeSeriesChart(
                    dataPoints = change.dataPoints,
                    modifier = Modifier.weight(1f).padding(bottom = 8.dp),
                    cached = change.loading,
                    onDataPointSelected = onSelect,
                    colors = timeSeriesColors,
                )
            }
            // All three conditions must hold, so hiding values also hides the balance header
            // whatever showGraph says.
            if (!hideValue && showGraph && graph != null) {
                BalanceHeader(
                    graph,
                    modifier =
                        Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    onGraphClick = onGraphClick,
                )
            }
        }
    }
}
