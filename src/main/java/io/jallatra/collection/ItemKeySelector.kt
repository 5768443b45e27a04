/*
 * Keys lazy asset items by id; the index is ignored.
 */
package io.jallatra.collection

import asset.Asset

object ItemKeySelector : (Int, Asset) -> Any {
    override operator fun invoke(index: Int, item: Asset): Any {
        return item.id
    }
}
