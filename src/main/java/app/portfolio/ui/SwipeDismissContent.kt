/*
 * Draws the background behind a swipe-to-dismiss row, based on the DismissState's current offset.
 * The sign of the offset picks a direction. The direction then picks an animated background color
 * and whether the label sits at the start or the end. Nothing is drawn at zero offset.
 */
package app.portfolio.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.LocalTypography as LocalTypographyStyles

@ExperimentalMaterialApi
class SwipeDismissContent(private val dismissState: DismissState, private val label: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The direction follows the sign of the swipe offset; nothing is drawn while the row is at rest.
        val dismissDirection = (when {
            dismissState.offset.value == 0f -> null
            dismissState.offset.value > 0f -> DismissDirection.StartToEnd
            else -> DismissDirection.EndToStart
        })
        // animateColorAsState is only called while the offset is nonzero. Its animation state
        // therefore leaves composition when the row returns to rest and starts fresh on the next
        // swipe.
        if (dismissDirection != null) {
            val color = when (dismissDirection) {
                DismissDirection.StartToEnd -> MaterialTheme.colors.primary
                DismissDirection.EndToStart -> AppColors.errorRed
            }
            // When a swipe crosses zero, the target color flips, and this fades between the two
            // colors instead of switching at once.
            val animatedColor = animateColorAsState(color)
            val alignment = when (dismissDirection) {
                DismissDirection.StartToEnd -> Alignment.CenterStart
                DismissDirection.EndToStart -> Alignment.CenterEnd
            }
            // The box fills the available space. The 32dp horizontal padding keeps the white
            // caption label away from the edge it is aligned to.
            Box(
                modifier = Modifier.fillMaxSize().background(animatedColor.value).padding(horizontal = 32.dp),
                contentAlignment = alignment
            ) {
                Text(
                    label,
                    color = Color.White,
                    style = LocalTypographyStyles.current.caption
                )
            }
        }
    }
}
