/*
 * Renders one partner-article row of the discover list from a TelriTixItem. The item's telriTix
 * goes to PartnerArticleContent along with several handler objects. Each handler re-casts the same
 * item before forwarding to a callback held here. currentFilter and adjustedNowMillis are only
 * shifted and masked into that call's flags argument, and the list builder fills them from its own
 * changed values.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PartnerArticleContent
import content.ContentItem
import content.TelriTix

class DiscoverItemRowContent(
    private val item: DiscoverItem,
    private val onItemClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val isSelected: Boolean,
    private val currentFilter: Int,
    private val adjustedNowMillis: Int,
    private val itemIndex: Int,
    private val items: l6.a_2<DiscoverItem>,
    private val onUrlAction: (String, TelriTix) -> Unit,
    private val onSecondaryUrlAction: (String, TelriTix) -> Unit,
    private val onToggle: (Boolean, ContentItem) -> Unit,
    private val onCopyClick: (String) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // Skips the row when the change bits report nothing new and the composer permits skipping,
        // which leaves the previous output in place.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // item must be a TelriTixItem, and every handler built below casts it the same
            // way.
            val telriTix = (this.item as DiscoverItem.TelriTixItem).telriTix
            val urlClickHandler = UrlClickHandler(onUrlAction, this.item)
            val urlLongClickHandler = UrlLongClickHandler(onSecondaryUrlAction, this.item)
            val booleanHandler = BooleanActionHandler(onToggle, this.item)
            val modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            // The link action hands the source's linkUrl to onCopyClick and throws if that URL is
            // null.
            val linkAction = ItemLinkAction(onCopyClick, this.item)
            // Example of the packed flags below: a currentFilter of 0x1c00000 becomes 0x1c00 after
            // this shift and passes the 0x1c00 mask, and an adjustedNowMillis of 0x380 shifted
            // left by 12 lands exactly on 0x380000.
            val filterShifted = currentFilter shr 12

            PartnerArticleContent(
                telriTix,
                onItemClick,
                urlClickHandler,
                onLinkClick,
                urlLongClickHandler,
                booleanHandler,
                isSelected,
                modifier,
                linkAction,
                true,
                composer,
                (filterShifted and 0x1c00) or ((filterShifted and 0x70) or 0x30c00008) or
                    ((adjustedNowMillis shl 12) and 0x380000),
                0,
            )

            // A divider separates consecutive partner articles.
            if (this.itemIndex < this.items.d() - 1
                && this.items.c(this.itemIndex + 1) is DiscoverItem.TelriTixItem
            ) {
                l0.w0_2.a(
                    Modifier.fillMaxWidth(),
                    0.0f,
                    composer.consume(l0.n0_2.a_5).x(),
                    composer,
                    6,
                    2,
                )
            }
        }
    }
}
