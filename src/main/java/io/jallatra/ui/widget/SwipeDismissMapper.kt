/*
 * Picks the threshold config for a move between two dismiss values by working out which swipe
 * direction the move belongs to and passing that direction to the supplied transform. Each
 * instance is itself a two-argument function, so it can be handed over wherever such a function is
 * expected.
 */
package io.jallatra.ui.widget

import androidx.compose.material.DismissDirection as a0_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.DismissValue as e0_2
import androidx.compose.material.ThresholdConfig as y6_2

/**
 * Resolves the swipe direction of a transition between two dismiss values
 * and returns the result of [transform] for that direction.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissMapper(
    private val transform: (a0_2) -> y6_2,
) : (e0_2, e0_2) -> y6_2 {
    override fun invoke(from: e0_2, to: e0_2): y6_2 {
        // An unchanged dismissed value keeps its own side, and a move to or from Default takes the
        // side of the other value: Default to DismissedToStart gives EndToStart. Default to
        // Default, or a move straight between the two dismissed values, reaches null, and the !!
        // then throws instead of calling transform.
        val resultDirection = when {
            from == to && from == e0_2.Default -> null
            from == to && from == e0_2.DismissedToEnd -> a0_2.StartToEnd
            from == to && from == e0_2.DismissedToStart -> a0_2.EndToStart
            from == e0_2.Default && to == e0_2.DismissedToEnd -> a0_2.StartToEnd
            from == e0_2.Default && to == e0_2.DismissedToStart -> a0_2.EndToStart
            from == e0_2.DismissedToEnd && to == e0_2.Default -> a0_2.StartToEnd
            from == e0_2.DismissedToStart && to == e0_2.Default -> a0_2.EndToStart
            else -> null
        }!!
        return transform(resultDirection)
    }
}
