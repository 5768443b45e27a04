/*
 * Draws the price range and listing count of the floor-resistance bucket held in the shared
 * selection state, reading that state again on each recomposition. When nothing is selected, the
 * ETH icon is left out and both texts are empty strings. The content is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility block.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.market.FloorResistanceBucket
import io.jallatra.R
import io.jallatra.collection.formatPrice
import ui.theme.LocalTypography

internal class CollectionPriceContent(
    private val selectedState: MutableState<FloorResistanceBucket?>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column {
            val selected = selectedState.value

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                selected?.let {
                    // The tint paints the icon in the current content colour, and SrcIn keeps only
                    // the icon's own shape.
                    val tintFilter = ColorFilter.tint(LocalContentColor.current, BlendMode.SrcIn)
                    Image(
                        painter = painterResource(R.drawable.ic_ethereum),
                        contentDescription = "ETH",
                        colorFilter = tintFilter,
                        modifier = Modifier.size(16.dp)
                    )
                }
                // Formats both bounds with formatPrice and joins them with an en dash; with no
                // selection the text is empty.
                Text(
                    text = selected?.run { "${formatPrice(min)}–${formatPrice(max)}" } ?: "",
                    style = LocalTypography.current.title3,
                )
            }

            val count = selected?.listings
            Text(
                text = when (count) {
                    null -> ""
                    1 -> stringResource(R.string.collection_listings_items_single, count)
                    else -> stringResource(R.string.collection_listings_items, count)
                },
                color = MaterialTheme.colors.onSurface,
                style = LocalTypography.current.body1,
            )
        }
    }
}
