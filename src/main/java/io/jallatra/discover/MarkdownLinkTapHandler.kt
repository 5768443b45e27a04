/*
 * Logs a markdown-link tap with the tix item's analytics properties plus the tapped url, then
 * forwards the url to the link callback.
 */
package io.jallatra.discover

import app.core.MergedCalls as f4_2
import content.TelriTix
import content.toAnalyticsProperties

class MarkdownLinkTapHandler(
    private val viewModel: DiscoverViewModel,
    private val onLinkTap: (url: String) -> Unit
) : (
    String, TelriTix
) -> Unit {

    override fun invoke(
        url: String,
        telriTix: TelriTix
    ) {
        // Map plus keeps the right-hand value on duplicate keys, so a url property from
        // toAnalyticsProperties would be replaced by the tapped url.
        f4_2.M0(
            viewModel.analytics,
            "markdownLinkTapped",
            telriTix.toAnalyticsProperties(
                screen = "discover"
            ) + mapOf(
                "url" to url
            )
        )

        onLinkTap(url)
    }
}
