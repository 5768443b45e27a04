/*
 * Recomposition entry for one carousel card, which calls DiscoverItemCard with the captured item,
 * callbacks and likes setting. The incoming changed value is not read; instead the flags captured
 * at construction, with bit 1 forced on, go through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags, as compiled Compose code calls it

package io.jallatra.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import content.Article
import content.ContentItem

class ItemListContent(private val item: DiscoverItem.ContentCarousel, private val onItemClick: (Article) -> Unit, private val onLinkClick: (String) -> Unit,
                      private val onShareClick: (String) -> Unit,
                      private val onLikeToggled: (Boolean, ContentItem) -> Unit,
                      private val onLikeChanged: (ContentItem, Boolean) -> Unit,
                      private val likesEnabled: Boolean,
                      private val flags: Int) : (Composer, Int) -> Unit
{

    override fun invoke(composer: Composer, changed: Int) {
        DiscoverItemCard(item, onItemClick, onLinkClick, onShareClick, onLikeToggled, onLikeChanged, likesEnabled, composer, updateChangedFlags(flags or 1))
    }

}
