/*
 * Suspending store of AttributedOnboarding values keyed by contentId; findContent returns a
 * nullable result when a lookup finds nothing.
 */
package app.content.source

import onboarding.attribution.AttributedOnboarding

interface ContentSource {
    suspend fun updateContent(contentId: String, attributedOnboarding: AttributedOnboarding)

    suspend fun findContent(contentId: String): AttributedOnboarding?
}
