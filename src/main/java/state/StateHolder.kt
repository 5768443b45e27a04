/*
 * Pairs a readable state flow of T with the recording of analytics events.
 */
package state

import io.jallatra.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.StateFlow

interface StateHolder<T> {
    fun flow(): StateFlow<T>
    fun record(event: AnalyticsEvent)
}
