/*
 * Draws an animated bar chart and hit-tests the pointer in the same pass, reporting the bar under
 * it through onBarSelected. selectedIndex is shared state, so the callback fires only when the
 * selection changes.
 */
package app.collection.ui

import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.market.FloorResistanceBucket

class FloorResistanceBarsDraw(
    private val leftInset: Float,
    private val bars: ArrayList<Triple<Float, Animatable<Float, AnimationVector1D>, State<Color>>>,
    private val items: List<FloorResistanceBucket>,
    private val onBarSelected: (FloorResistanceBucket?) -> Unit,
    private val cornerRadius: Float,
    private val barSpacing: Float,
    private val pointerOffset: MutableState<Offset>,
    private val selectedIndex: MutableState<Int?>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val canvasWidth = canvas.size.width
        val canvasHeight = canvas.size.height
        val usableWidth = canvasWidth - leftInset
        // Width is split evenly over all bars; with usableWidth 280 and 4 bars, each bar is 70
        // wide.
        val barWidth = usableWidth / bars.size
        val positionMap = LinkedHashMap<Int, RectF>()
        var left = 0f
        bars.forEachIndexed { index, (value, animatable, color) ->
            canvas.drawRoundRect(
                color = color.value,
                topLeft = Offset(left, canvasHeight),
                size = Size(barWidth, -animatable.value),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
            // Hit rectangles use the bar's target value, not its animated height, and only their
            // left and right edges are tested below.
            positionMap[index] = RectF(left, canvasHeight, left + barWidth, -value)
            left += barSpacing + barWidth
        }
        val pointer = pointerOffset.value
        if (pointer != Offset.Unspecified) {
            // Bounds are inclusive. When barSpacing is 0, a pointer exactly on a shared edge
            // matches two bars and the insertion-ordered map lets the lower index win: with bars
            // 70 wide, x 70 selects bar 0.
            val entry = positionMap.filterValues { range -> pointer.x in range.left..range.right }
            val selectedBarIndex = entry.keys.firstOrNull()
            if (selectedBarIndex != null && selectedBarIndex != selectedIndex.value) {
                // items must line up index for index with bars; a pointer in a gap between bars
                // leaves the selection unchanged.
                onBarSelected(items[selectedBarIndex])
                selectedIndex.value = selectedBarIndex
            }
        } else if (selectedIndex.value != null) {
            // No pointer on the chart: clear the current selection
            onBarSelected(null)
            selectedIndex.value = null
        }
    }
}
