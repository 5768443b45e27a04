/*
 * Forwards analytics events and user properties to Intercom, fetching the Intercom instance from
 * the Lazy provider on each call rather than at construction. Events carry their parameters as
 * metadata, user properties become custom attributes, and setUserPropertyOnce acts like
 * setUserProperty.
 */
package app.support

import io.jallatra.analytics.AnalyticsEvent
import io.jallatra.analytics.AnalyticsTracker2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import dagger.Lazy

class IntercomAnalytics(private val intercomProvider: Lazy<Intercom>) : AnalyticsTracker2 {
    override fun setup() {}

    override fun identify(id: String) {}

    override fun track(event: AnalyticsEvent) {
        intercomProvider.get().let {
            if (event.params.isNotEmpty()) {
                // Only non-null values are sent as event metadata.
                it.logEvent(event.name, event.params.filterValues { value -> value != null })
            } else {
                it.logEvent(event.name)
            }
        }
    }

    override fun setUserProperty(name: String, value: String) {
        val attributes = UserAttributes.Builder()
            .withCustomAttribute(name, value)
            .build()
        // The callback only logs the result and reports failures to Crashlytics.
        intercomProvider.get().updateUser(attributes, UserAttributesCallback(attributes))
    }

    override fun setUserPropertyOnce(name: String, value: String) {
        setUserProperty(name, value)
    }

    override fun flush() {}
}
