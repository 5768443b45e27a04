package io.jallatra.discover

import content.ContentItem
import content.toAnalyticsProperties
import io.jallatra.analytics.AnalyticsEvent

/**
 * Tracks a feed card the moment it comes into view; leaving the view is not tracked.
 */
fun DiscoverViewModel.contentVisible(content: ContentItem, visible: Boolean) {
    if (visible) {
        analytics.track(AnalyticsEvent("contentView", content.toAnalyticsProperties(location = "discover")))
    }
}

/**
 * The feed has been seen: everything published up to now counts as read, which clears the
 * discover badge.
 */
suspend fun DiscoverViewModel.screenViewedSuspend() {
    // In epoch seconds, the unit the home badge compares the days' dates in (UiStateCollector).
    userRepository.setDiscoverContentLastReadDate(System.currentTimeMillis() / 1000)
}

/**
 * The analytics properties of this item as seen on [screen]; the screen goes under "location".
 */
internal fun ContentItem.toAnalyticsProperties(screen: String?): LinkedHashMap<String, Any?> =
    toAnalyticsProperties(location = screen)
