/*
 * Draws a clickable card showing an asset's estimated value, and a row showing one trait with its
 * count and rarity. EstimatedValueSection turns an AssetListItem into the card's three inputs: the
 * estimate, whether the card is available, and whether to show the spinner. EstimatedValueCard
 * builds its background, headline and caption from those inputs. TraitRow joins the trait's count
 * and rarity percentage into one footnote whose colour marks rare values. The two private wrappers
 * at the end pass their arguments on to the shared price widgets, with priceSize renamed to
 * iconSize.
 */
package io.jallatra.asset

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.EthereumPrice
import io.jallatra.ui.widget.FormattedPrice
import ui.theme.AppColors
import ui.theme.LocalTypography
import java.text.DecimalFormat

/**
 * The card stacks three layers in a Box: an optional gradient, a fixed illustration and the text
 * column on top. When showMore is true the left column shows a spinner. Otherwise it shows the
 * formatted estimate, or "N/A" when the card is unavailable or the estimate is null. isAvailable
 * also controls the gradient, the badge text colour and the trailing caption, so an unavailable
 * card shows "N/A", a grey badge and the unavailable message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EstimatedValueCard(
    estimatedValue: Double?,
    onClick: () -> Unit,
    isAvailable: Boolean,
    modifier: Modifier = Modifier,
    showMore: Boolean = true,
) {
    // Several parts share this one colour: the title, spinner, prices, badge background, "more"
    // label and arrow tint. Changing it restyles all of them together.
    val textColor = Color.White
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = AppColors.neutralMid,
    ) {
        // Later children draw over earlier ones, so both images stay behind the text column.
        Box(modifier = Modifier.fillMaxSize()) {
            // matchParentSize fits the gradient to the Box without making the Box grow to the
            // image's size.
            if (isAvailable) {
                Image(
                    painter = painterResource(R.drawable.floor_gradient),
                    contentDescription = "Estimated value background",
                    modifier = Modifier.matchParentSize(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillWidth,
                )
            }
            // ContentScale.None draws the illustration at its own size, without scaling, pinned to
            // the top end corner; it is drawn whether or not the card is available.
            Image(
                painter = painterResource(R.drawable.estimated_value),
                contentDescription = "Estimated value illustration",
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.TopEnd,
                contentScale = ContentScale.None,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.asset_estimated_value_title),
                            color = textColor
                        )
                        // In the spinner branch, a 24dp indicator and a 22dp spacer take the place
                        // of the headline price.
                        if (showMore) {
                            // Progress indicator shown while the estimate is loading
                            Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(top = 10.dp),
                                    color = textColor,
                                    strokeWidth = 2.dp,
                                )
                                Spacer(modifier = Modifier.height(22.dp))
                            }
                        } else {
                            // Only this branch reads estimatedValue, so an available card with a
                            // null estimate still ends up showing "N/A".
                            if (isAvailable && estimatedValue != null) {
                                FormattedPrice(
                                    estimatedValue,
                                    style = LocalTypography.current.headline4,
                                    color = textColor,
                                    priceSize = .45f
                                )
                            } else {
                                EthereumPrice(
                                    "N/A",
                                    style = LocalTypography.current.headline4,
                                    color = textColor,
                                    priceSize = .45f
                                )
                            }
                        }
                    }
                    // The weighted spacer takes the leftover width and pushes the badge and "more"
                    // column to the card's end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        Surface(
                            shape = RoundedCornerShape(12.dp),
                            color = textColor,
                        ) {
                            // The badge is a white chip; its text uses the card colour when
                            // available and grey when not.
                            Text(
                                text = "Beta",
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                color = if (isAvailable) AppColors.neutralMid else Color.Gray,
                            )
                        }
                        // This row is only a visual cue; taps on the whole card go to the
                        // Surface's onClick.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                stringResource(R.string.asset_estimated_value_more),
                                color = textColor
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_arrow_right),
                                contentDescription = "Estimated value more",
                                colorFilter = ColorFilter.tint(textColor),
                            )
                        }
                    }
                }
                // The caption is a separate row below, placed 16dp down by the outer column's
                // spacing.
                if (!isAvailable) {
                    Text(
                        stringResource(R.string.asset_estimated_value_unavailable),
                        color = textColor,
                        style = LocalTypography.current.caption
                    )
                }
            }
        }
    }
}

/**
 * Picks the card inputs from the item's type. Collection2 draws nothing, Header gives an
 * unavailable card, and Separator gives the spinner. EstimatedValue passes its estimate, and any
 * other type shows an available card with "N/A".
 */
@Composable
internal fun EstimatedValueSection(
    item: AssetListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is shown for this state
    if (item !is AssetListItem.Collection2) {
        EstimatedValueCard(
            estimatedValue = (item as? AssetListItem.EstimatedValue)?.estimate,
            onClick = onClick, modifier = modifier,
            isAvailable = item !is AssetListItem.Header,
            showMore = item is AssetListItem.Separator
        )
    }
}

/**
 * Shows one trait: the type on the left, with the value and footnote stacked and right-aligned.
 * The whole row is a tap target at least 48dp tall.
 */
@Composable
internal fun TraitRow(trait: AssetViewModel.UiState.TraitUiState, onClick: () -> Unit) {
    val typography = LocalTypography.current
    Row(
            modifier = Modifier
                .heightIn(min = 48.dp)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the type whatever width the right column leaves, so the value column
        // keeps its natural width.
        Text(text = trait.type, modifier = Modifier.weight(1f), style = typography.headline)
        Column(horizontalAlignment = Alignment.End) {
            Text(text = trait.value, style = typography.headline)
            // A count of zero or less gives no count text. With a known total supply, both numbers
            // go into asset_trait_count, e.g. count 12 and total 10000; without one the text is
            // just "12".
            val countText = if (trait.count > 0) {
                val total = trait.collectionTotalSupply
                if (total == null) trait.count.toString() else stringResource(R.string.asset_trait_count, trait.count, total)
            } else {
                null
            }
            // The rarity shows at most one decimal digit and drops trailing zeros, so 3.0 becomes
            // "3" and 12.34 becomes "12.3". Grouping and separators follow the default locale. A
            // null rarity gives an empty string rather than null.
            val rarityText = trait.rarityPercentage?.let { value ->
                val formatter = DecimalFormat()
                formatter.minimumFractionDigits = 0
                formatter.maximumFractionDigits = 1
                val formattedPercentage = formatter.format(value)
                stringResource(R.string.asset_trait_rarity, formattedPercentage)
            } ?: ""
            // The thresholds are checked in order: below 2 uses accentWarm, 2 up to below 6 uses
            // alertOrange, and 6 and above or null falls back to the default text colour. For
            // example, 1.5 is warm, 4.0 is orange and 6.0 uses the default.
            val rarityColor = when {
                trait.rarityPercentage == null -> Color.Unspecified
                trait.rarityPercentage!! < 2.0 -> AppColors.accentWarm
                trait.rarityPercentage!! < 6.0 -> AppColors.alertOrange
                else -> Color.Unspecified
            }
            // The footnote is left out only when both parts are missing. When both are present
            // they are joined with a space, count first.
            if (countText != null || rarityText.isNotBlank()) {
                Text(
                    text = if (countText != null) "$countText $rarityText" else rarityText,
                    style = typography.footnote,
                    color = rarityColor,
                )
            }
        }
    }
}

// A price (or a text such as "N/A") beside the ETH icon, the icon scaled to [priceSize] of the
// text height.
@Composable
private fun FormattedPrice(price: Double, style: androidx.compose.ui.text.TextStyle, color: Color, priceSize: Float) =
    io.jallatra.ui.widget.FormattedPrice(price = price, style = style, color = color, iconSize = priceSize)

/**
 * Works like the wrapper above, but takes a ready-made string such as "N/A" instead of a number.
 */
@Composable
private fun EthereumPrice(price: String, style: androidx.compose.ui.text.TextStyle, color: Color, priceSize: Float) =
    io.jallatra.ui.widget.EthereumPrice(price = price, style = style, color = color, iconSize = priceSize)
