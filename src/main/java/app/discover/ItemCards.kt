/*
 * Renders a collection entry as a clickable list row. ItemCard maps a CollectionItem's fields onto
 * TitledCard, which lays out the title with an optional verified badge, a subtitle, a clipped
 * image and up to two trailing values. ItemBadge picks how each trailing value is drawn from its
 * type, so prices and percentage changes share one right-aligned column.
 */
package app.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import content.CollectionList.CollectionItem
import content.CollectionList.CollectionItem.Eth as EthValue
import content.CollectionList.CollectionItem.ItemValue
import content.CollectionList.CollectionItem.Percent as PercentValue
import io.jallatra.R
import io.jallatra.ui.widget.CoilImage
import io.jallatra.ui.widget.FormattedPrice
import io.jallatra.ui.widget.PriceChange
import ui.theme.TypographyDefaults

@Composable
fun ItemCard(item: CollectionItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Passes fields straight through; the caller's modifier reaches TitledCard, where clickable is
    // chained after it.
    return TitledCard(
        title = item.title,
        subtitle = item.subtitle,
        imageUrl = item.iconUrl,
        primaryValue = item.primaryValue,
        secondaryValue = item.secondaryValue,
        onClick = onClick,
        modifier = modifier,
        isVerified = item.isVerified,
    )
}

/**
 * A null subtitle becomes empty text, and a null primary or secondary value simply shows no badge,
 * so partially filled items still render a full row.
 */
@Composable fun TitledCard(title: String,
                           subtitle: String?,
                           imageUrl: String?,
                           primaryValue: ItemValue?,
                           secondaryValue: ItemValue?,
                           onClick: () -> Unit,
                           modifier: Modifier = Modifier,
                           isVerified: Boolean = false) {
    return Surface {
        // The click handler sits on the ListItem's modifier, so the whole row responds to taps,
        // not just the title.
        ListItem(
            headlineContent = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight with fill = false lets the title shrink and ellipsize on its single
                    // line only when space runs out, which keeps the verified icon beside it
                    // visible instead of pushing it off the row.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyDefaults.localTypography.current.subtitle1
                    )
                    if (isVerified) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_verified),
                            contentDescription = "Verified",
                        )
                    }
                }
            },
            modifier = modifier.clickable(onClick = onClick),
            supportingContent = {
                Text(
                    text = subtitle ?: "",
                    style = TypographyDefaults.localTypography.current.body2,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
            leadingContent = {
                CoilImage(
                    url = imageUrl,
                    contentDescription = "Collection image",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    placeholder = painterResource(id = R.drawable.ic_collection_placeholder),
                )
            },
            trailingContent = {
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // Each value is optional: with both null the trailing column is empty, and
                    // with both set the primary value sits above the secondary one.
                    primaryValue?.let {
                        ItemBadge(value = it)
                    }
                    secondaryValue?.let {
                        ItemBadge(value = it)
                    }
                }
            }
        )
    }
}
@Composable
fun ItemBadge(value: ItemValue) {
    // Any ItemValue other than Eth or Percent falls to the empty branch and draws nothing, so a
    // new kind stays invisible until it is handled here.
    when (value) {
        is EthValue -> {
            // Prices use the larger subtitle1 style in onSurface, while percentage changes below
            // use body2 with no color passed in.
            FormattedPrice(
                price = value.value,
                style = TypographyDefaults.localTypography.current.subtitle1,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        is PercentValue -> {
            PriceChange(
                change = value.value,
                style = TypographyDefaults.localTypography.current.body2,
            )
        }
        else -> {}
    }
}
