package app.activity.ui

import app.event.Event

class ActivityEventHandler(
    private val onNavigate: (contractPermalink: String) -> Unit,
    private val onEvent: (event: Event, contentType: String) -> Unit
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        val contentType = event.contentType
        // Both asset id and content type are required; otherwise the permalink is used, and an
        // event with neither does nothing.
        if (event.assetId != null && contentType != null) {
            onEvent(event, contentType)
        } else {
            event.permalink?.let(onNavigate)
        }
    }
}

// The token id, which the asset route of an event needs besides its asset id.
private val Event.contentType: String? get() = assetTokenId
