package app.floor.attribution

import io.jallatra.analytics.AnalyticsEvent
import io.jallatra.analytics.AnalyticsTracker2

/**
 * An analytics service that only passes events on: user properties, identification, setup and
 * flush do nothing.
 */
interface AnalyticsTracker : AnalyticsTracker2 {
    fun trackEvent(event: AnalyticsEvent)

    override fun track(event: AnalyticsEvent) = trackEvent(event)

    override fun setUserProperty(name: String, value: String) {}

    override fun setUserPropertyOnce(name: String, value: String) {}

    override fun identify(id: String) {}

    override fun setup() {}

    override fun flush() {}
}
