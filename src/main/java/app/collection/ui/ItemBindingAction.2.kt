package app.collection.ui

import content.TelriTix

/**
 * Invokes [action] when handling content photo clicks.
 */
private class ItemBindingAction(
    private val action: (String, TelriTix) -> Unit,
    private val item: TelriTix
) : (String) -> Unit {
    /**
     * Passes the string first, then the article this callback was built for.
     */
    override fun invoke(link: String) {
        action(link, item)
    }
}
