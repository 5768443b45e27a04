/*
 * Decides whether analytics is on from the first developer-settings value, treating null as
 * enabled.
 */
package io.jallatra.analytics

import kotlinx.coroutines.flow.first
import app.settings.DeveloperSettings

internal class DevAnalyticsEnabledLambda(private val developerSettings: DeveloperSettings) {
    suspend operator fun invoke(): Boolean {
        return developerSettings.analyticsEnabled().first()
            ?: true
    }
}
