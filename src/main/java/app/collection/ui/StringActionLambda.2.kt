package app.collection.ui

import content.TelriTix

/**
 * Invokes [action] when handling content photo saves.
 */
private class StringActionLambda(
    private val action: (String, TelriTix) -> Unit,
    private val item: TelriTix
) : (String) -> Unit {
    /**
     * Forwards the URL together with the article whose photo is saved.
     */
    override fun invoke(url: String) = action(url, item)
}
