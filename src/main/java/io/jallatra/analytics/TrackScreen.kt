package io.jallatra.analytics

/** Tracks the screen view [name] with [params] as its parameters. */
fun AnalyticsTracker2.trackScreen(name: String, vararg params: Pair<String, Any?>) {
    track(AnalyticsEvent(name, mapOf(*params)))
}
