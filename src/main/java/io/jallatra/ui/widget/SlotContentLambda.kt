/*
 * Wraps content: if flagsA passes the mask check while the composer is skipping, it skips to the
 * group end; otherwise it runs content with bits from flags.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.Composer

internal class SlotContentLambda(val flags: Int, val content: Function2<Composer, Int, Unit>): Function2<Composer, Int, Unit> {
    override fun invoke(composerA: Composer, flagsA: Int) {
        if ((flagsA and 0b1011) == 2 && composerA.skipping) {
            composerA.skipToGroupEnd()
        } else {
            content(composerA, (0b1110 and (flags shr 9)))
        }
    }
}
