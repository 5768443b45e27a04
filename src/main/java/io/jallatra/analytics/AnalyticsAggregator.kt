/*
 * Forwards every tracker call to each injected service and passes tracked events to each
 * attribution holder. `setup()` starts the services, then launches a coroutine that collects each
 * holder's flow. Each non-empty attribution map is reported to the services as an
 * "attributedSession" event. Each of its entries is also stored as a once-only user property.
 */
package io.jallatra.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.StateHolder

class AnalyticsAggregator(
    private val services: Set<AnalyticsTracker2>,
    private val attributionSources: Set<@JvmSuppressWildcards StateHolder<Map<String, Any?>>>,
    private val scope: CoroutineScope,
) : AnalyticsTracker {

    override fun setUserProperty(name: String, value: String) {
        services.forEach { it.setUserProperty(name, value) }
    }

    override fun setUserPropertyOnce(name: String, value: String) {
        services.forEach { it.setUserPropertyOnce(name, value) }
    }

    override fun identify(id: String) {
        services.forEach { it.identify(id) }
    }

    override fun track(event: AnalyticsEvent) {
        services.forEach { it.track(event) }
        // Events go to all services first, then to every attribution holder.
        attributionSources.forEach { it.record(event) }
    }

    override fun setup() {
        services.forEach { it.setup() }

        scope.launch {
            attributionSources.forEach { holder ->
                holder.flow()
                    .collect { attributionInfo ->
                        // Report attribution as a session event and keep it as once-only user properties
                        if (attributionInfo.isNotEmpty()) {
                            // Original keys stay and three renamed copies are added: {campaign=x,
                            // channel=y} gains incomingCampaign=x, incomingChannel=y and
                            // incomingSource=null, since sourceID is absent.
                            val params = attributionInfo.toMutableMap<String, Any?>().apply {
                                put("incomingCampaign", get("campaign"))
                                put("incomingChannel", get("channel"))
                                put("incomingSource", get("sourceID"))
                            }
                            services.forEach {
                                it.trackEvent("attributedSession", params)
                            }
                            attributionInfo.forEach {
                                // This calls this class's own method, so it fans out to every
                                // service; a null value becomes the string "null".
                                setUserPropertyOnce(it.key, it.value.toString())
                            }
                        }
                    }
            }
        }
    }

    override fun flush() {
        services.forEach { it.flush() }
    }
}
