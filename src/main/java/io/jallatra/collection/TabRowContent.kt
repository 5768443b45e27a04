/*
 * Composable that stacks one LabeledSurface per collection link in a top-padded column, each given
 * a label and index looked up from the link and a click handler that passes the link's url to
 * onTabSelected.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import common.CollectionTabLabel

@Composable
fun TabRowContent(
    items: List<CollectionState.Overview.Link>,
    onTabSelected: (String) -> Unit,
) {
    run {
        Column(Modifier.padding(top = 16.dp)) {
            // Surfaces appear in list order; the order value is only passed along as the index,
            // not used to sort.
            items.forEach { item ->
                val text = stringResource(CollectionTabLabel.label(item.collectionLink))
                val index = CollectionTabLabel.order(item.collectionLink)
                val color = MaterialTheme.colors.onSurface
                // The click lambda is remembered on onTabSelected and item, so recompositions
                // reuse it until either changes.
                LabeledSurface(
                    text,
                    index,
                    remember(onTabSelected, item) { { onTabSelected(item.url) } },
                    color,
                )
            }
        }
    }
}
