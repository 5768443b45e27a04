/*
 * Writes the given colour into a shared colour state while focused and transparent otherwise, so
 * readers of that state recolour on focus changes.
 */
package io.jallatra.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

/** Translates [FocusState] changes into [colorState] mutations. */
internal class FocusColorUpdater(
    private val color: Color,
    private val colorState: MutableState<Color>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        colorState.value = if (focusState.isFocused) color else Color.Transparent
    }
}
