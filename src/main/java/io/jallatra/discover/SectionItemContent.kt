/*
 * Lazy-list item body that renders an article card with like and click actions bound to that
 * article, plus the link and share callbacks and the likes setting.
 */
package io.jallatra.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.ArticleCard
import components.ArticleClickAction
import components.ArticleLikeAction
import content.Article
import content.ContentItem

class SectionItemContent(private val item: DiscoverItem, private val onLinkClick: (String) -> Unit,
private val onShareClick: (String) -> Unit,
private val likesEnabled: Boolean,
private val flags: Int,
private val columns: Int,
private val onLikeToggled: (Boolean, ContentItem) -> Unit,
private val onItemClick: (Article) -> Unit) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips when the masked change flags equal 16 and the composer is skipping; otherwise an
        // item that is not an ArticleCard throws ClassCastException at the cast.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val article: Article = (item as DiscoverItem.ArticleCard).article
            // Cards without an image only take the width they need
            val sizeModifier = if (article.imageUrl == null) Modifier.fillMaxWidth() else Modifier.height(384.dp)
            // Only bits 4–9 of columns reach the flags after the shift and masks: columns 2 adds
            // nothing and columns 16 adds 0x2000. Flags 0x10000 contribute 0x400, and 8 is always
            // added.
            val shifted = columns shl 9

           ArticleCard(article, ArticleLikeAction(onLikeToggled, article), ArticleClickAction(article, onItemClick),
               onLinkClick, onShareClick, likesEnabled, sizeModifier.padding(horizontal = 16.dp),
               composer, (flags shr 6 and 0x1c00 or 8) or (0xe000 and shifted) or (shifted and 0x70000), 0)
        }
    }
}
