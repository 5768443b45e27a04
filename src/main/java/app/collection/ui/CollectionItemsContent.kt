/*
 * Per-item lambda for a lazy list over paged content. For each non-null item it registers
 * impression tracking keyed by the item's id against the list state. It passes a click action
 * bound to that item and a card content that gets every captured callback, the item's index and
 * the column and row counts.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import content.Article
import content.ContentItem
import content.TelriTix
import tracking.listItemImpression

class CollectionItemsContent(
    private val columnCount: Int,
    private val rowCount: Int,
    private val lazyState: LazyListState,
    private val pagingItems: LazyPagingItems<ContentItem>,
    private val onItemClick: (item: ContentItem) -> Unit,
    private val onLinkClick: (permalink: String) -> Unit,
    private val onCollectionClick: (contractAddress: String) -> Unit,
    private val onShareClick: (itemId: String) -> Unit,
    private val onSortChange: (sort: Article) -> Unit,
    private val onBuyClick: (contractAddress: String, tokenId: TelriTix) -> Unit,
    private val onSellClick: (contractAddress: String, tokenId: TelriTix) -> Unit,
    private val onOfferClick: (contractAddress: String, tokenId: TelriTix) -> Unit,
    private val onFavoriteChange: (isFavorite: Boolean, itemId: ContentItem) -> Unit,
    private val enabled: Boolean
) : (LazyItemScope, Int, ContentItem?, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        item: ContentItem?,
        composer: Composer,
        changedInt: Int
    ) {
        // Paging placeholders arrive as null while their page loads; they render nothing here.
        if (item != null) {
            // The flags keep bits 1 to 3 of changedInt and set 0x6000; for changedInt 0x1F that
            // gives 0xE or 0x6000, which is 0x600E.
            listItemImpression(
                lazyItemScope, item.id, lazyState,
                ItemClickAction2(onItemClick, item),
                CollectionItemCardContent(
                    item, onLinkClick, enabled, columnCount, rowCount, index, pagingItems,
                    onCollectionClick, onBuyClick, onSellClick, onOfferClick,
                    onFavoriteChange, onShareClick, onSortChange
                ),
                composer, changedInt and 0xe or 0x6000
            )
        }
    }
}
