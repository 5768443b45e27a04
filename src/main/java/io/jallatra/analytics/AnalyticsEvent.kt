/*
 * Holds one analytics event: a name and its nullable-valued parameters.
 */
package io.jallatra.analytics

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>
)
