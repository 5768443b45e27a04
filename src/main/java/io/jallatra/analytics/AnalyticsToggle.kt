/*
 * Exposes one yes-or-no check for whether analytics is switched on.
 */
package io.jallatra.analytics

interface AnalyticsToggle {
    fun isEnabled(): Boolean
}
