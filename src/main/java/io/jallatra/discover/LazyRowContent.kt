/*
 * Fills a lazy row with one entry per article card. For each index, the key comes from
 * IndexedItemMapper with ArticleIdSelector and the content type from IndexedNullItemMapper with
 * NullResultLambda. Each entry's body is a DiscoverItemList holding the full card list, the list
 * state, the constraints scope, itemCount and all callbacks, so every entry is built with the
 * whole list rather than only its own card.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.discover.DiscoverItemList
import app.discover.IndexedItemMapper
import app.discover.IndexedNullItemMapper
import app.discover.NullResultLambda
import content.Article
import content.ContentItem

class LazyRowContent(private val items: List<DiscoverItem.ArticleCard>, private val listState: LazyListState, private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val onLinkClick: (String) -> Unit, private val onShareClick: (String) -> Unit, private val likesEnabled: Boolean, private val scope: BoxWithConstraintsScope, private val itemCount: Int, private val onLikeToggled: (Boolean, ContentItem) -> Unit, private val onItemClick: (Article) -> Unit) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(items.size, IndexedItemMapper(items, ArticleIdSelector), IndexedNullItemMapper(items, NullResultLambda), u0.b_2.c(-632812321, DiscoverItemList(items, listState, onLikeChanged, onLinkClick, onShareClick, likesEnabled, scope, itemCount, onLikeToggled, onItemClick), true))
    }

}
