/*
 * Binds a card's article to an article-tap callback, giving a no-argument action that passes
 * item.article when invoked.
 */
package io.jallatra.discover

import content.Article

class ArticleTapAction(
    private val onArticleTap: (Article) -> Unit,
    private val item: DiscoverItem.ArticleCard
) : () -> Unit {

    override fun invoke() = onArticleTap(
        item.article
    )
}
