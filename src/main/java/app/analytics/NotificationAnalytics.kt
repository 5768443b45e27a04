package app.analytics

import io.jallatra.analytics.AnalyticsTracker2

/** Records whether the app may show notifications, as a user property. */
fun AnalyticsTracker2.setNotificationsEnabled(enabled: Boolean) =
    setUserProperty("notificationsEnabled", enabled.toString())
