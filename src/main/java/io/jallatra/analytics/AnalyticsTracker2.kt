/*
 * Defines the operations an analytics backend implements; MixpanelAnalyticsTracker below is one
 * such backend.
 */
package io.jallatra.analytics

interface AnalyticsTracker2 {
    fun setUserProperty(name: String, value: String)
    fun setUserPropertyOnce(name: String, value: String)
    fun identify(id: String)
    fun track(event: AnalyticsEvent)
    fun setup()
    fun flush()
}
