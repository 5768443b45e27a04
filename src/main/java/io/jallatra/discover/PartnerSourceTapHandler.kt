/*
 * Logs a source-tap analytics event for a tix item on the discover screen, then forwards the
 * tapped string to the source callback.
 */
package io.jallatra.discover

import app.core.MergedCalls as f4_2
import content.TelriTix
import content.toAnalyticsProperties

class PartnerSourceTapHandler(
    private val viewModel: DiscoverViewModel,
    private val onSourceTap: (name: String) -> Unit
) : (
    String, TelriTix
) -> Unit {

    override fun invoke(
        url: String,
        telriTix: TelriTix
    ) {
        f4_2.M0(
            viewModel.analytics,
            "discoverCardSourceTap",
            telriTix.toAnalyticsProperties(
                screen = "discover"
            )
        )

        // The string received as url reaches onSourceTap unchanged and is not added to the event
        // properties.
        onSourceTap(url)
    }
}
