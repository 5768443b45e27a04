package io.jallatra.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

class AnimatedContentWrapper(
    val changedFlags: Int,
    val content: (Composer, Int) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * The infix calls run left to right, so the shift happens before the mask: 448 shr 6 is 7, and
     * 7 and 0xe is 6.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Hands the content its slice of the caller's changed flags
        content(composer, changedFlags shr 6 and 0xe)
    }
}
