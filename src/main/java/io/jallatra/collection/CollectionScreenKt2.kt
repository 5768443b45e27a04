/*
 * Builds the marketplace list section of the collection screen, plus a standalone tappable icon
 * row. ItemList keeps its own expanded flag and hands it to an expandable section. The section
 * header summarizes all marketplaces, and its body draws one FilterItem per marketplace. Tapping a
 * row passes that marketplace to onTabSelected.
 */
package io.jallatra.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.ui.widget.Surface as ClickableSurface
import io.jallatra.ui.widget.expandableSection
import app.market.Collection.MarketplaceData

/**
 * A full-width row 56dp tall with an icon followed by its label. When tint is null, the icon keeps
 * its own colours.
 */
@Composable
fun LabeledSurface(
    label: String,
    iconRes: Int,
    onClick: () -> Unit,
    tint: Color? = null
) {
    // clickable comes before padding, so the tap area covers the 16dp side padding as well as the
    // content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label doubles as the icon's content description, so screen readers announce the same
        // text shown beside it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            colorFilter = tint?.let { ColorFilter.tint(it) }
        )
        Text(label)
    }
}

/**
 * The click handler is closed over this row's marketplace, so callers learn which entry was tapped
 * without tracking indices.
 */
@Composable
fun FilterItem(
    marketplace: MarketplaceData,
    onClick: (MarketplaceData) -> Unit,
    modifier: Modifier = Modifier,
) {
    ClickableSurface(modifier, { onClick(marketplace) }) {
        app.collection.ui.ScaffoldContent(marketplace)
    }
}

/**
 * The expanded flag is remembered without keys. initiallyExpanded is therefore read only on first
 * composition, and later changes to it are ignored.
 */
@Composable
fun ItemList(
    items: List<MarketplaceData>,
    onTabSelected: (MarketplaceData) -> Unit,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    var expanded by remember { mutableStateOf(initiallyExpanded) }

    // On each toggle, the local flag is updated first and then onCheckedChange receives the same
    // value, keeping the caller in step with what is shown.
    expandableSection(
        expanded = expanded,
        onExpandedChange = { isExpanded ->
            expanded = isExpanded
            onCheckedChange(isExpanded)
        },
        header = {
            MarketplaceSectionContent(marketplaces = items)
        },
        content = {
            CollectionTabRowContent(tabs = items, onTabSelected = onTabSelected)
        },
        modifier = modifier
    )
}

/** A section whose header row opens and closes its content. */
@Composable
private fun expandableSection(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = expandableSection(
    expanded = expanded,
    onExpandedChange = onExpandedChange,
    collapsedContent = header,
    expandedContent = content,
    modifier = modifier,
)

/** The row that stands for all the marketplaces: the default one and how many others there are. */
@Composable
private fun MarketplaceSectionContent(marketplaces: List<MarketplaceData>) =
    app.collection.ui.MarketplaceSectionContent(marketplaces).invoke()

/** The marketplaces, one row each. */
@Composable
private fun CollectionTabRowContent(
    tabs: List<MarketplaceData>,
    onTabSelected: (MarketplaceData) -> Unit,
) {
    // Rows stack in list order. An empty list gives an empty column under the header.
    androidx.compose.foundation.layout.Column {
        // Every row gets the same onTabSelected handler, and FilterItem supplies that row's own
        // marketplace when it is tapped.
        tabs.forEach { marketplace -> FilterItem(marketplace, onTabSelected) }
    }
}
