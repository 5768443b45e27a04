/*
 * Draws the body of a content carousel entry. With more than one entry it hands the whole
 * ContentCarousel to DiscoverPager, and otherwise it shows the first ArticleCard found as a single
 * fixed-height ArticleCard. The item must be a ContentCarousel or the cast throws. currentFilter
 * and adjustedNowMillis are only shifted and masked into the callee's flags argument.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.ArticleCard
import components.ArticleToggleAction
import app.discover.ItemSelectAction
import content.Article
import content.ContentItem

class DiscoverListItemContent(
    private val item: DiscoverItem,
    private val onItemClick: (Article) -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onToggle: (Boolean, ContentItem) -> Unit,
    private val onSave: (ContentItem, Boolean) -> Unit,
    private val isSelected: Boolean,
    private val currentFilter: Int,
    private val adjustedNowMillis: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skips when the change bits show nothing new and the composer allows skipping.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val group = item as DiscoverItem.ContentCarousel
            // A group with exactly one entry, or with none, takes the else branch.
            if (group.items.size > 1) {
                composer.startReplaceableGroup(48829818)
                val filterShifted = currentFilter shr 9
                // Flags example: a currentFilter of 0x70 shifted left by 12 lands on 0x70000 and
                // passes its mask, and an adjustedNowMillis of 0x7 shifted left by 12 gives
                // 0x7000, which the 0xe000 mask reduces to 0x6000.
                val nowShifted = adjustedNowMillis shl 12
                // Several entries are shown as a pager.
                DiscoverPager(
                    group,
                    onItemClick,
                    onUrlClick,
                    onLinkClick,
                    onToggle,
                    onSave,
                    isSelected,
                    composer,
                    (0x70000 and (currentFilter shl 12)) or
                        ((0xe000 and nowShifted) or
                            ((filterShifted and 0x380) or ((filterShifted and 0x70) or 8) or
                                ((adjustedNowMillis shl 6) and 0x1c00))) or
                        (0x380000 and nowShifted),
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(48830437)
                // Draws nothing unless the group holds an ArticleCard, including
                // when the group is empty.
                val isDpad = group.items.filterIsInstance<DiscoverItem.ArticleCard>().firstOrNull()
                    ?: run { composer.endReplaceableGroup(); return }
                val nowShifted = adjustedNowMillis shl 9
                // The single card is wrapped with ArticleToggleAction and ItemSelectAction, both
                // bound to the same article, and is drawn 384dp tall with 16dp side padding.
                ArticleCard(
                    isDpad.article,
                    ArticleToggleAction(onToggle, isDpad.article),
                    ItemSelectAction(isDpad.article, onItemClick),
                    onUrlClick,
                    onLinkClick,
                    isSelected,
                    Modifier.height(384.dp).padding(horizontal = 16.dp),
                    composer,
                    (0xe000 and nowShifted) or (((currentFilter shr 6) and 0x1c00) or 0x180008) or
                        (0x70000 and nowShifted),
                    0,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
