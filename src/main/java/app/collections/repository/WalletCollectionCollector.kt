/*
 * Acts as the callback given to mapCollectionResponses for recording wallet ownership. For each
 * response whose ownedAssetCount parses as a Long, it appends a row with the wallet address and
 * the response slug and returns true. Otherwise it appends nothing and returns false.
 */
package app.collections.repository

import app.collection.data.WalletCollectionEntity
import io.jallatra.collections.data.model.remote.CollectionResponse

internal class WalletCollectionCollector(
    private val collections: MutableList<WalletCollectionEntity>,
    private val wallet: String,
) : (CollectionResponse) -> Boolean {

    override fun invoke(collectionResponse: CollectionResponse): Boolean {
        // A count of "12" gives 12, while null, "12.5" or "abc" give null and add no row.
        val collectionItemCount = collectionResponse.ownedAssetCount?.toLongOrNull()
        return if (collectionItemCount != null) {
            collections += WalletCollectionEntity(
                walletAddress = wallet,
                collectionId = collectionResponse.slug,
                itemCount = collectionItemCount,
            )
            true
        } else {
            false
        }
    }
}
