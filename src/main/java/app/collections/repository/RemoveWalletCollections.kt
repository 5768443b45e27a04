/*
 * Removes a wallet's history and any stored collections that no other wallet holds, using the
 * local storage's two DAOs.
 */
package app.collections.repository

import app.collections.CollectionsStorage
import kotlinx.coroutines.flow.first

class RemoveWalletCollections(
    private val repository: CollectionsRepository,
    private val wallet: String
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if localSource is not a CollectionsStorage.
        val storage = (repository.localSource as CollectionsStorage)
        // Collections held by no wallet other than this one
        val walletCollections = storage.historyDao.walletCollectionsFlow().first().orEmpty()
            .groupBy({ it.collectionId }, { it.walletAddress })
            .filter { entry -> entry.value.all { it == wallet } }
        // For example, collection A held only by this wallet is deleted, while B held by this
        // wallet and another is kept.
        storage.collectionsDao.deleteCollections(walletCollections.keys.toList())
        // This must run after the history read above, or this wallet's rows would already be gone
        // from the grouping.
        storage.historyDao.deleteWalletCollections(wallet)
    }
}
