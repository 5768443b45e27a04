package io.jallatra.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.market.Collection as Collection2
import app.portfolio.ui.TimePeriod
import coil.compose.AsyncImage
import io.jallatra.R
import stats.toStatsPeriod

/**
 * A card component that displays information about a collection in the app.
 * This is a higher-level component that works with the Collection2 data model.
 * 
 * @param collection The collection data to display
 * @param onClick Callback when the card is clicked, passing the collection
 * @param modifier Modifier for styling
 */

@Composable
fun CollectionCard(
    collection: Collection2,
    onClick: ((Collection2) -> Unit)?,
    modifier: Modifier = Modifier,
    timePeriod: TimePeriod = TimePeriod.ONE_DAY,
    isSelected: Boolean = false,
    showTotalValue: Boolean = false,
    content: (@Composable () -> Unit)? = null
) {
    val items = collection.visibleItemsOwned
    // Only exactly 1 takes the singular string. Zero and all other counts use the plural.
    val itemsText = if (items == 1L) {
        stringResource(R.string.collection_item_count_single, items)
    } else {
        stringResource(R.string.collection_item_count_plural, items)
    }
    
    // Value of all owned items when requested, otherwise the floor price
    val totalValue = if (showTotalValue) {
        // Double times Long gives the total. For example, a floor of 0.5 with 3 items gives 1.5,
        // and 0 items gives 0.0. Missing stats or floorPrice give null, which hides the price.
        collection.stats?.floorPrice?.times(items)
    } else {
        collection.stats?.floorPrice
    }
    
    // This is the change over the chosen timePeriod, not always one day. It is null without stats,
    // and then that line is hidden.
    val dayChange = collection.stats?.getChange(timePeriod.toStatsPeriod())
    
    // The wrapper binds this collection to onClick. A null onClick stays null, so the card is not
    // clickable.
    CollectionCardContent(
        title = collection.name,
        subtitle = itemsText,
        imageUrl = collection.imageUrl,
        floorPrice = totalValue,
        dayChange = dayChange,
        onClick = onClick?.let { { it(collection) } },
        isVerified = collection.safelistStatus == 1,
        color = collection.network.toColor(),
        isSelected = isSelected,
        modifier = modifier,
        content = content
    )
}

/**
 * A card component that displays information about a collection in the app.
 * This follows Material Design 3 guidelines for list items.
 * 
 * @param title The collection title
 * @param subtitle The collection subtitle (usually item count)
 * @param imageUrl The URL of the collection image
 * @param floorPrice The floor price of the collection
 * @param dayChange The change for the selected time period
 * @param onClick Callback when the card is clicked
 * @param modifier Modifier for styling
 */

@Composable
fun CollectionCardContent(
    title: String,
    subtitle: String,
    imageUrl: String?,
    floorPrice: Double?,
    dayChange: Double?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isVerified: Boolean = false,
    isSelected: Boolean = false,
    content: (@Composable () -> Unit)? = null,
    color: Color = Color.Unspecified
) {
    Surface {
        // clickable is added only when onClick is non-null. Otherwise the caller's modifier is
        // used unchanged.
        ListItem(
            headlineContent = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = title)
                    if (isVerified) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp).size(16.dp)
                        )
                    }
                }
            },
            modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier,
            supportingContent = {
                Text(text = subtitle)
            },
            leadingContent = {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            },
            trailingContent = {
                Column(horizontalAlignment = Alignment.End) {
                    if (floorPrice != null) {
                        // This is plain Double.toString, so 1.5 prints as "1.5" and values of 1e7
                        // or more switch to forms like "1.0E7".
                        Text(text = floorPrice.toString(), color = color)
                    }
                    if (dayChange != null) {
                        Text(text = dayChange.toString())
                    }
                    // Content appears only while the card is selected. When not selected, it is
                    // not composed at all.
                    if (isSelected && content != null) {
                        content()
                    }
                }
            }
        )
    }
}
