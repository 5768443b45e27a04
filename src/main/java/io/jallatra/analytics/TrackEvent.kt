package io.jallatra.analytics

/** Tracks the event [name] with [params] as its parameters. */
fun AnalyticsTracker2.trackEvent(name: String, vararg params: Pair<String, Any?>) {
    track(AnalyticsEvent(name, mapOf(*params)))
}

/** Tracks the event [name] with the parameters in [params]. */
fun AnalyticsTracker2.trackEvent(name: String, params: Map<String, Any?>) {
    track(AnalyticsEvent(name, params))
}

/** Tracks the event [name] with [params] as its parameters. */
fun AnalyticsTracker2.track(name: String, vararg params: Pair<String, Any?>) {
    track(AnalyticsEvent(name, mapOf(*params)))
}

/** Tracks the event [name] with the parameters in [params]. */
fun AnalyticsTracker2.track(name: String, params: Map<String, Any?>) {
    track(AnalyticsEvent(name, params))
}

/** Tracks the event [name] with [params] as its parameters. */
fun AnalyticsTracker2.logEvent(name: String, vararg params: Pair<String, Any?>) {
    track(AnalyticsEvent(name, mapOf(*params)))
}
