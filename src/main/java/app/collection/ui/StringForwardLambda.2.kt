package app.collection.ui

import content.TelriTix

/**
 * Invokes [action] when handling content photo long clicks.
 */
private class StringForwardLambda(
    private val action: (String, TelriTix) -> Unit,
    private val item: TelriTix
) : (String) -> Unit {
    /**
     * Forwards the asset name along with the bound article on long clicks.
     */
    override fun invoke(assetName: String) = action(assetName, item)
}
