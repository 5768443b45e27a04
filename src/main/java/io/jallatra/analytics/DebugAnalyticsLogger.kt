/*
 * Implements the tracker contract by writing each call to the debug log and sending nothing
 * anywhere. It is the default for LocalAnalytics, so screens without a provided tracker log
 * instead of tracking.
 */
package io.jallatra.analytics

import logcat.LogPriority as LogLevel
import logging.log

public class DebugAnalyticsLogger : AnalyticsTracker {
    public override fun setUserProperty(name: String, value: String) {
        log(LogLevel.DEBUG) { "Set user property $name=$value" }
    }

    public override fun setUserPropertyOnce(name: String, value: String) {
        log(LogLevel.DEBUG) { "Set user property once: $name=$value" }
    }

    public override fun identify(id: String) {
        log(LogLevel.DEBUG) { "Identify $id" }
    }

    public override fun track(event: AnalyticsEvent) {
        log(LogLevel.DEBUG) { "Tracked $event" }
    }

    /**
     * setup and flush have no backend to prepare or drain, so they only log.
     */
    override fun setup() {
        log(LogLevel.DEBUG) { "Setup" }
    }

    override fun flush() {
        log(LogLevel.DEBUG) { "Flushing events" }
    }
}
