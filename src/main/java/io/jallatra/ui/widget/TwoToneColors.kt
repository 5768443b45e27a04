/*
 * Supplies a switch colour as Compose state, picking selectedColor when checked and
 * unselectedColor otherwise.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class TwoToneColors(
    val selectedColor: Color,
    val unselectedColor: Color,
) : SwitchStateProvider {
    @Composable
    override fun remember(checked: Boolean): State<Color> {
        val communicatedColor = when (checked) {
            true -> selectedColor
            else -> unselectedColor
        }
        // rememberUpdatedState keeps one State object across recompositions and only updates its
        // value when checked flips.
        return rememberUpdatedState(communicatedColor)
    }
}
