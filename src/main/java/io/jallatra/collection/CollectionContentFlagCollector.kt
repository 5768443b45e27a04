/*
 * Reads the collection-content feature flag through the view model's network repository and stores
 * the result as contentEnabled in the view model's state.
 */
package io.jallatra.collection

import app.floor.features.FeatureFlag

class CollectionContentFlagCollector(private val viewModel: CollectionViewModel) {

  suspend fun collect() {
    val contentEnabled = viewModel.networkRepository.execute(FeatureFlag.COLLECTION_CONTENT)
    viewModel.updateState {
      copy(
        contentEnabled = contentEnabled,
      )
    }
  }
}
