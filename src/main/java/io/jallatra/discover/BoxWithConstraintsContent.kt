/*
 * Draws a full-width horizontal lazy row of article cards as the body of a BoxWithConstraints,
 * with 16dp side padding and 16dp gaps between cards. The row's entries come from LazyRowContent,
 * which gets the same card list, list state, callbacks and item count plus the constraints scope,
 * so the cards can depend on the available width.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import content.Article
import content.ContentItem

class BoxWithConstraintsContent(private val listState: LazyListState, private val actions: te.i_2, private val items: ArrayList<DiscoverItem.ArticleCard>, private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val onLinkClick: (String) -> Unit, private val onShareClick: (String) -> Unit, private val likesEnabled: Boolean, private val itemCount: Int, private val onLikeToggled: (Boolean, ContentItem) -> Unit, private val onItemClick: (Article) -> Unit) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller passed no change information for the scope (bits 0xe all zero), the
        // composer compares scope with its remembered value and records 4 if it changed or 2 if
        // not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skips only when the masked flags equal 18; for example changed = 16 with an unchanged
        // scope gives dirty = 18, so the row is not emitted again while the composer is skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reverse layout, vertical alignment and scroll enabling fall back to their defaults (mask 168)
            LazyRow(
                Modifier.fillMaxWidth(),
                listState,
                PaddingValues(horizontal = 16.dp),
                false,
                Arrangement.spacedBy(16.dp),
                Alignment.Top,
                actions,
                false,
                LazyRowContent(items, listState, onLikeChanged, onLinkClick, onShareClick, likesEnabled, scope, itemCount, onLikeToggled, onItemClick),
                composer,
                24966,
                168
            )
        }
    }
}
