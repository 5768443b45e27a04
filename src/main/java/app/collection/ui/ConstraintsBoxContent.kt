/*
 * Draws an animated bar chart of floor resistance buckets, scaled to the box's maximum height.
 * Each weight becomes a bar with a target height, a height animation starting at 0 and an animated
 * color, and BarHeightAnimation runs over them in a LaunchedEffect. Tap and drag handlers write
 * the pointer position into the shared pointerOffset state. FloorResistanceBarsDraw receives that
 * state along with selectedIndex, items and onItemClick. SelectionReset is relaunched whenever
 * items changes.
 */
package app.collection.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.market.FloorResistanceBucket

class ConstraintsBoxContent(
    val density: Density,
    val weights: List<Float>,
    val items: List<FloorResistanceBucket>,
    val colors: BarColors,
    val spacing: Float,
    val onItemClick: (FloorResistanceBucket?) -> Unit,
    val minWidth: Float,
    val minHeight: Float
) : @Composable BoxWithConstraintsScope.(Composer, Int) -> Unit {

    override fun invoke(
        boxScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val pointerOffset = remember { mutableStateOf(Offset.Unspecified) }
        val selectedIndex = remember { mutableStateOf<Int?>(null) }
        // This local minHeight is a 2dp floor in pixels and shadows the constructor's minHeight,
        // which is reached further down as this.minHeight.
        val minHeight = with(density) { 2.dp.toPx() }
        val maxHeight = with(density) { boxScope.maxHeight.toPx() }

        // Each bar: target height, its height animation and its animated color
        val bars = weights.mapIndexed { index, weight ->
            val barHeight = maxHeight * weight
            // A zero weight is raised to the 2dp floor: with maxHeight 300px, weight 0.5 gives
            // 150px and weight 0 gives 4px at density 2.
            val height = if (barHeight == 0f) {
                barHeight.plus(minHeight)
            } else {
                barHeight
            }
            // remember inside the loop is matched by call order, so each bar keeps its own
            // animation across recompositions.
            val animatable = remember { Animatable(0f) }
            // A zero-weight bar is always tertiary, even when selected; otherwise only the
            // selected index is secondary and every other bar is primary.
            val targetColor = when {
                weight == 0f -> colors.tertiary
                selectedIndex.value == null -> colors.primary
                index == selectedIndex.value -> colors.secondary
                else -> colors.primary
            }
            Triple(height, animatable, animateColorAsState(targetColor))
        }

        LaunchedEffect(bars, BarHeightAnimation(bars, null))

        val modifier = Modifier.fillMaxSize()
            .pointerInput(Unit, remember(pointerOffset) { BarTapInput(pointerOffset, null) })
            .pointerInput(Unit, remember(pointerOffset) { BarDragInput(pointerOffset, null) })

        Canvas(
            modifier,
            FloorResistanceBarsDraw(
                spacing,
                ArrayList(bars),
                items,
                onItemClick,
                minWidth,
                this.minHeight,
                pointerOffset,
                selectedIndex
            )
        )

        LaunchedEffect(
            items,
            remember(pointerOffset, selectedIndex) { SelectionReset(pointerOffset, selectedIndex, null) }
        )
    }
}
