/*
 * Renders a BarChart of the floor resistance buckets with the stored click handler, modifier and
 * colors, using the composer it is handed.
 */
package app.collection.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.market.FloorResistanceBucket
import io.jallatra.collection.BarChart

class ItemListContent(
    val items: List<FloorResistanceBucket>,
    val onItemClick: (FloorResistanceBucket) -> Unit,
    val modifier: Modifier,
    val colors: BarColors,
    val changed: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unused: Int) {
        // Uses the stored changed value with its lowest bit set; the Int passed to invoke is not
        // used.
        val updatedChanged = updateChangedFlags(changed or 1)
        BarChart(
            items = items,
            onItemClick = onItemClick,
            modifier = modifier,
            colors = colors,
            composer = composer,
            changed = updatedChanged,
            changedFlags = changedFlags
        )
    }
}
