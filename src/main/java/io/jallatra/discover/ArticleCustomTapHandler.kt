/*
 * Records a custom-tap analytics event for an article on the discover screen, then opens the
 * article's content URL through the supplied callback.
 */
package io.jallatra.discover

import app.core.MergedCalls as f4_2
import content.Article
import content.toAnalyticsProperties

class ArticleCustomTapHandler(
    private val viewModel: DiscoverViewModel,
    private val onArticleTap: (url: String) -> Unit,
) : (
    Article
) -> Unit {

    override fun invoke(
        article: Article
    ) {
        f4_2.M0(
            viewModel.analytics,
            "discoverCardCustomTap",
            article.toAnalyticsProperties(
                screen = "discover"
            )
        )

        // The event is logged even when contentUrl is null; in that case nothing is opened.
        val contentUrl = article.contentUrl

        if (contentUrl != null) {
            onArticleTap(contentUrl)
        }
    }
}
