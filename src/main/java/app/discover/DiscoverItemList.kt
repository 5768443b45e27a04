/*
 * Draws one article card row of a lazy list by position, as a composable lambda with a
 * LazyItemScope receiver that takes the row index. It holds the card list, the scroll state and
 * the row callbacks. Each call looks up the card, wraps it in listItemImpression and draws
 * ArticleCardContent inside.
 */
package app.discover

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import io.jallatra.discover.ArticleCardContent
import io.jallatra.discover.DiscoverItem
import io.jallatra.discover.FeaturedArticleAction
import ui.tracking.listItemImpression

internal class DiscoverItemList(
    private val items: List<DiscoverItem.ArticleCard>,
    private val scrollState: LazyListState,
    private val onSelect: (Boolean, DiscoverItem.ArticleCard) -> Unit,
    private val onEdit: (DiscoverItem.ArticleCard) -> Unit,
    private val onRemove: (DiscoverItem.ArticleCard) -> Unit,
    private val selected: Boolean,
    private val filter: PaddingValues,
    private val sortOrder: Int,
    private val onToggle: (Boolean, DiscoverItem.ArticleCard) -> Unit,
    private val onOpen: (DiscoverItem.ArticleCard) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size. A larger index throws, so the lazy list's count has
        // to match this list.
        val item = items[index]
        // The id and the shared scroll state go with the wrapper, and onSelect goes in together
        // with this card as a FeaturedArticleAction. The other callbacks are handed to the card
        // content unchanged.
        scope.listItemImpression(
            id = item.id,
            state = scrollState,
            action = FeaturedArticleAction(onSelect, item),
        ) {
            ArticleCardContent(
                item = item,
                onEdit = onEdit,
                onRemove = onRemove,
                selected = selected,
                filter = filter,
                sortOrder = sortOrder,
                onToggle = onToggle,
                onOpen = onOpen,
            )
        }
    }
}
