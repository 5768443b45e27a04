/*
 * Handles a click on a floor-resistance bucket. It reports the bucket with its position among the
 * collection's buckets, toggles it in the shared selection state, and gives haptic feedback only
 * when a bucket ends up selected.
 */
package app.collection.ui

import androidx.compose.runtime.MutableState
import app.market.FloorResistance
import app.market.FloorResistanceBucket
import androidx.compose.ui.hapticfeedback.HapticFeedback as SelectionFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class ListItemClickHandler(
    private val itemContent: (FloorResistanceBucket, Int) -> Unit,
    private val collection: FloorResistance,
    private val feedback: SelectionFeedback,
    private val selectedState: MutableState<FloorResistanceBucket?>
) : (FloorResistanceBucket) -> Unit {
    override fun invoke(it: FloorResistanceBucket) {
        // indexOf gives -1 when the bucket is not among the collection's buckets.
        itemContent(it, collection.buckets.indexOf(it))
        // Clicking the selected bucket again clears the selection
        selectedState.value = if (selectedState.value?.id == it.id) null else it
        // Runs after the toggle, so deselecting gives no haptic tick.
        selectedState.value?.run { feedback.perform() }
    }
}

/** The haptic tick of a selection. */
private fun SelectionFeedback.perform() = performHapticFeedback(HapticFeedbackType.LongPress)
