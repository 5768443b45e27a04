/*
 * Builds a collapsible section whose header shows the collapsed content next to an arrow button,
 * while the body below slides open or shut. The caller owns the open state: toggles are only
 * reported through onExpandedChange, and the widgets redraw from the expanded value passed back
 * in.
 */
package io.jallatra.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

@Composable
fun expandableSection(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Animates between 0 and 180 degrees so the down arrow points up while open; a toggle
    // mid-animation turns back from the current angle.
    val iconRotation by animateFloatAsState(
        if (expanded) 180f else 0f,
        label = "Rotation",
    )
    Surface(modifier, color = Color.Transparent) {
        Column {
            // The header row and the arrow button both report the negation of the current expanded
            // value, so either one toggles, and nothing moves until the caller supplies the new
            // value.
            Row(
                Modifier
                    .clickable { onExpandedChange(!expanded) }
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the collapsed content all the width the arrow button leaves.
                Box(Modifier.weight(1f)) {
                    collapsedContent.invoke()
                }
                clickableBox(
                    onClick = { onExpandedChange(!expanded) },
                    alpha = iconRotation,
                )
            }
            // The divider is only drawn while the section is open
            if (expanded && enabled) {
                Divider(Modifier.padding(horizontal = 8.dp))
            }
            // Passing expanded as the initial state too means a section that starts open appears
            // at once, without playing the expand animation.
            selectionContainer(expanded, expanded) {
                expandedContent.invoke()
            }
        }
    }
}

@Composable
fun selectionContainer(
    selected: Boolean,
    enabled: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Remembered so the same specs survive recomposition; both anchor at the top, so content grows
    // downward and collapses upward.
    val enterTransition = remember { expandVertically(expandFrom = Alignment.Top) }
    val exitTransition = remember { shrinkVertically(shrinkTowards = Alignment.Top) }
    // Starts from the initial visibility and animates towards the selected state
    val transitionState = remember { MutableTransitionState(enabled) }
    // Retargeted on every recomposition, so visibility follows selected, while enabled is read
    // only when the state is first created.
    transitionState.targetState = selected
    AnimatedVisibility(
        visibleState = transitionState,
        modifier = Modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        content.invoke()
    }
}

@Composable
fun clickableBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    alpha: Float = 0f,
) {
    IconButton(onClick, modifier) {
        // alpha is the rotation of the icon in degrees
        Icon(
            Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.rotate(alpha),
        )
    }
}
