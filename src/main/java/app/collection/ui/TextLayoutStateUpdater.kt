/*
 * Layout callback that stores hasVisualOverflow from every text layout pass into shared Compose
 * state, keeping the flag current as the text or its size changes.
 */
package app.collection.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class TextLayoutStateUpdater(
    private val overflowState: MutableState<Boolean>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Records whether the laid-out text is truncated
        overflowState.value = textLayoutResult.hasVisualOverflow
    }
}
