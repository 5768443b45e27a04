/*
 * Draws a full-width row with the feed heading at the start and, only while enabled is true, a
 * text button at the far end that calls onViewAllClick.
 */
package maintenance

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.collection.ui.CollectionComposables
import io.jallatra.R

/** The heading of the collection's feed on the overview, with "view all" when the feed tab is on. */
@Composable
fun ContentFeedHeaderItem(
    enabled: Boolean,
    onViewAllClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.collection_overview_activity))
        // The weighted spacer takes all the free width and so pushes the button to the end edge;
        // when enabled is false the row holds the heading alone.
        Spacer(Modifier.weight(1f))
        if (enabled) {
            TextButton(onClick = onViewAllClick) {
                CollectionComposables.viewAllButton(this)
            }
        }
    }
}
