/*
 * The tracker contract used by the app, adding nothing to AnalyticsTracker2.
 */
package io.jallatra.analytics

interface AnalyticsTracker : AnalyticsTracker2
