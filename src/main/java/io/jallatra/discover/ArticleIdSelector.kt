/*
 * Maps an article card to its id, returned as Any, for callers that need a function typed that
 * way.
 */
package io.jallatra.discover

object ArticleIdSelector : (
    DiscoverItem.ArticleCard
) -> Any {

    override fun invoke(
        articleCard: DiscoverItem.ArticleCard
    ) = articleCard.id
}
