package state

import io.jallatra.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.h1_2

/**
 * Pairs an exposed flow with one entry point for recording analytics events.
 */
interface StateHolder {
    val flow: h1_2
    fun record(event: AnalyticsEvent)
}
