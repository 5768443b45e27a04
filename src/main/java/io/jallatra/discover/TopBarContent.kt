/*
 * Draws the top bar's navigation IconButton, which calls onNavigate and shows
 * DiscoverSingletons.navigationIcon. Only the bits of changed from position 24 upward are
 * forwarded. For example, a changed of 0x4000000 shifts to 4, passes the 0xe mask and is combined
 * with 0x30000.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import components.DiscoverSingletons

class TopBarContent(
    private val changed: Int,
    private val onNavigate: () -> Unit,
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconButton(
                onNavigate,
                null,
                false,
                null,
                null,
                DiscoverSingletons.navigationIcon,
                composer,
                ((changed shr 24) and 0xe) or 0x30000,
                30,
            )
        }
    }
}
