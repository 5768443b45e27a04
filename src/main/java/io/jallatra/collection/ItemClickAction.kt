/*
 * Binds one asset to a callback, making a no-argument click handler.
 */
package io.jallatra.collection

import asset.Asset

class ItemClickAction(
    private val onClick: (Asset) -> Unit,
    private val item: Asset
) : () -> Unit {
    override operator fun invoke() {
        onClick(item)
    }
}
