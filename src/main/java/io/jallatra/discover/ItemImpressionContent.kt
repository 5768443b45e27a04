/*
 * Lazy-list item body that renders a collection list card as a CollectionSection with its title,
 * subtitle, icon, collection items and visible item count, padded 16dp at the sides. Tapping the
 * section goes through ContentClickAction to onClick, and links go to onUrlClick.
 */
package io.jallatra.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.CollectionSection
import content.CollectionList
import icons.CollectionSetUtils
import io.jallatra.R

class ItemImpressionContent(private val item: DiscoverItem, private val onUrlClick: (String) -> Unit, private val position: Int, private val onClick: (CollectionList) -> Unit
)
        : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
            // Skips the whole body when the masked change flags equal 16 and the composer is
            // skipping; the item, callbacks and position are not compared for this.
            if ((changed and 0x51) == 16 && composer.skipping)
            {
                composer.skipToGroupEnd()
            }
            else
            {
                val block = this.item as DiscoverItem.CollectionListCard

                val title: String = block.content.title
                val subtitle: String = block.content.subtitle

                // Collections without an icon fall back to the rocket drawable
                val icon: Int =
                    if (block.content.icon != 0) CollectionSetUtils.toDrawableRes(
                        block.content.icon
                    ) else R.drawable.ic_rocket

                // Only bits 7–9 of position survive the shift and mask, so position 3 leaves the
                // flags at 0x181000 and position 128 turns them into 0x183000.
                CollectionSection(title, subtitle, icon, block.content.collectionItems, onUrlClick,
                    ContentClickAction(onClick, item),
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp), block.content.visibleItemsCount,
                    composer, position shl 6 and 0xe000 or 0x181000, 0)
            }
        }
}
