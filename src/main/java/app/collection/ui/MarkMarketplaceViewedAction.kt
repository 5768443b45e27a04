/*
 * Marks the multi-marketplace prices as seen through the view model's user repository; invoke
 * suspends until that call returns.
 */
package app.collection.ui

import io.jallatra.collection.CollectionViewModel

class MarkMarketplaceViewedAction(private val model: CollectionViewModel) {
  suspend operator fun invoke() {
    val repository = this.model.userRepository
    repository.markMarketplaceViewed()
  }
}

/** The multi-marketplace prices have been seen. */
private suspend fun user.UserRepository.markMarketplaceViewed() = markMultiMarketplacePricesViewed()
