/*
 * Screen content states; the only variant is idle, carrying whether likes are enabled, false by
 * default.
 */
package io.jallatra.discover

sealed interface DiscoverContent {

    data class IdleContent(val likesEnabled: Boolean = false) : DiscoverContent
}
