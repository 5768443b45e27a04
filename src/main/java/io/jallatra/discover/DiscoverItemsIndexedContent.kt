/*
 * Builds the composable content for one indexed entry of the discover list and picks a branch by
 * the entry's DiscoverItem subtype. It first works out dirty change bits for scope, index and
 * item, and skips the whole entry when they show no change. Headers draw a SectionHeader directly.
 * Collection lists, article cards, carousels and partner articles are each wrapped in
 * ItemImpression with their id, the shared listState, an impression action and a content object.
 * The constructor's changed and changed1 values are passed on into those content objects, which
 * use them as packed flags.
 */
package io.jallatra.discover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.discover.SectionHeader
import content.Article
import content.ContentCollection
import content.ContentItem
import content.TelriTix
import java.util.Locale
import app.ui.ItemImpression

class DiscoverItemsIndexedContent(
    private val changed: Int,
    private val changed1: Int,
    private val listState: LazyListState,
    private val items: l6.a_2<DiscoverItem>,
    private val onCollectionClick: (String) -> Unit,
    private val onCollectionItemClick: (ContentCollection) -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onArticleClick: (Article) -> Unit,
    private val onPartnerLinkClick: (String) -> Unit,
    private val onSourceClick: (String) -> Unit,
    private val onImpression: (ContentItem, Boolean) -> Unit,
    private val onToggle: (Boolean, ContentItem) -> Unit,
    private val onUrlAction: (String, TelriTix) -> Unit,
    private val onSecondaryUrlAction: (String, TelriTix) -> Unit,
    private val isSelected: Boolean,
) : Function5<LazyItemScope, Int, DiscoverItem, Composer, Int, Unit> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: DiscoverItem,
        composer: Composer,
        itemChanged: Int,
    ) {
        var dirty = itemChanged
        // The scope is compared only when the caller left its bits empty: 4 marks it changed and 2
        // unchanged. The index checks (32/16) and item checks (256/128) below follow the same
        // pattern.
        if ((itemChanged and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or itemChanged
        }
        if ((itemChanged and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((itemChanged and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(item)) 256 else 128)
        }
        // Example: an itemChanged of 0x400 with scope, index and item all unchanged yields
        // 0x400|2|16|128 = 1170, so the masked value matches and the entry is skipped. Any slot
        // marked changed breaks the match.
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (item is DiscoverItem.Header) {
            // Each branch opens a replaceable group with its own key, so an entry that switches
            // subtype gets its slots replaced rather than reused.
            composer.startReplaceableGroup(-212630677)
            val label = item.label
            // AbsoluteDay text is uppercased as given, and RelativeDay text is first looked up
            // from resources. With no label the header gets a null day.
            val relativeDayText: String? = when (label) {
                is DiscoverItem.Header.DayLabel.AbsoluteDay -> label.day.uppercase(Locale.ROOT)
                is DiscoverItem.Header.DayLabel.RelativeDay ->
                    stringResource(label.resId, composer).uppercase(Locale.ROOT)
                null -> null
            }
            // The first entry gets no top padding, so it sits flush at the top of the list, and
            // later headers get 16dp above them.
            SectionHeader(
                item.heading,
                relativeDayText,
                Modifier.padding(
                    start = 16.dp,
                    top = if (index == 0) 0.dp else 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                composer,
                0,
                0,
            )
            composer.endReplaceableGroup()
        } else if (item is DiscoverItem.CollectionListCard) {
            composer.startReplaceableGroup(-212629646)
            // (dirty and 0xe) forwards only the scope's change bits to ItemImpression, and 0x6000
            // is added as fixed flags.
            ItemImpression(
                scope,
                item.id,
                listState,
                CollectionListImpressionAction(onImpression, item),
                u0.b_2.b(
                    composer,
                    1133029986,
                    CollectionListItemContent(item, onCollectionClick, changed, onCollectionItemClick),
                ),
                composer,
                (dirty and 0xe) or 0x6000,
            )
            composer.endReplaceableGroup()
        } else if (item is DiscoverItem.ArticleCard) {
            composer.startReplaceableGroup(-212628496)
            // ArticleItemContent receives both changed and changed1, while
            // CollectionListItemContent above receives only changed.
            ItemImpression(
                scope,
                item.id,
                listState,
                ArticleImpressionAction(onImpression, item),
                u0.b_2.b(
                    composer,
                    677197411,
                    ArticleItemContent(
                        item,
                        onUrlClick,
                        onLinkClick,
                        isSelected,
                        changed,
                        changed1,
                        onToggle,
                        onArticleClick,
                    ),
                ),
                composer,
                (dirty and 0xe) or 0x6000,
            )
            composer.endReplaceableGroup()
        } else if (item is DiscoverItem.ContentCarousel) {
            composer.startReplaceableGroup(-212627173)
            ItemImpression(
                scope,
                item.id,
                listState,
                CarouselImpressionAction(onImpression, item),
                u0.b_2.b(
                    composer,
                    221364836,
                    DiscoverListItemContent(
                        item,
                        onArticleClick,
                        onUrlClick,
                        onLinkClick,
                        onToggle,
                        onImpression,
                        isSelected,
                        changed,
                        changed1,
                    ),
                ),
                composer,
                (dirty and 0xe) or 0x6000,
            )
            composer.endReplaceableGroup()
        } else if (item is DiscoverItem.TelriTixItem) {
            composer.startReplaceableGroup(-212625092)
            // Partner articles report impressions through DiscoverItemClickAction, which calls
            // onImpression with the telriTix and its isFeatured value. The row receives
            // onPartnerLinkClick as its link callback and onSourceClick as the callback for the
            // source link.
            ItemImpression(
                scope,
                item.id,
                listState,
                DiscoverItemClickAction(onImpression, item),
                u0.b_2.b(
                    composer,
                    -234467739,
                    DiscoverItemRowContent(
                        item,
                        onUrlClick,
                        onPartnerLinkClick,
                        isSelected,
                        changed,
                        changed1,
                        index,
                        items,
                        onUrlAction,
                        onSecondaryUrlAction,
                        onToggle,
                        onSourceClick,
                    ),
                ),
                composer,
                (dirty and 0xe) or 0x6000,
            )
            composer.endReplaceableGroup()
        } else {
            // Any other subtype still opens and closes a group, which keeps the group structure
            // consistent while drawing nothing.
            composer.startReplaceableGroup(-212623144)
            composer.endReplaceableGroup()
        }
    }
}
