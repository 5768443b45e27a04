/*
 * Sends analytics calls to Mixpanel. User properties become super properties, which Mixpanel
 * attaches to every later event. Events are tracked with their params converted to a JSONObject.
 * setup opts back in if tracking was opted out.
 */
package io.jallatra.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.settings.DeveloperSettings

/**
 * Analytics tracker backed by Mixpanel.
 */
internal class MixpanelAnalyticsTracker(
    private val mixpanel: MixpanelAPI,
    private val developerSettingsLocalDataSource: DeveloperSettings,
    private val scope: CoroutineScope,
) : AnalyticsTracker2 {
    override fun setUserProperty(name: String, value: String) {
        mixpanel.registerSuperProperties(
            JSONObject().apply {
                put(name, value)
            }
        )
    }

    /**
     * Unlike setUserProperty, an existing value under the same name is kept, not overwritten.
     */
    override fun setUserPropertyOnce(name: String, value: String) {
        val properties = JSONObject().apply {
            put(name, value)
        }
        mixpanel.registerSuperPropertiesOnce(properties)
    }

    override fun identify(id: String) {
        mixpanel.identify(id)
    }

    override fun track(event: AnalyticsEvent) {
        val props = event.params
        val hasProps = props.isNotEmpty()
        // With params the event is always passed to Mixpanel; with an empty map it is sent with
        // null properties only while not opted out.
        if (hasProps) {
            mixpanel.track(event.name, JSONObject(props))
        } else if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.track(event.name, null)
        }
    }

    override fun setup() {
        if (mixpanel.hasOptedOutTracking()) {
            mixpanel.optInTracking()
        }
    }

    override fun flush() {
        // Asks Mixpanel to send queued events now rather than on its own schedule.
        mixpanel.flush()
    }
}
