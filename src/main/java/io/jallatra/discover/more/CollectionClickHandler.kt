/*
 * Handles a tap on a collection item: logs an analytics event carrying its id, then passes that id
 * to the navigation callback.
 */
package io.jallatra.discover.more

import content.CollectionList.CollectionItem
import io.jallatra.analytics.trackEvent

class CollectionClickHandler(
  private val model: MoreContentViewModel,
  private val onCollectionClick: (String) -> Unit
) : (CollectionItem) -> Unit {
  override fun invoke(data: CollectionItem) {
    val collectionId = data.collectionId
    model.analytics.trackEvent("discoverCollectionTap", "collectionId" to collectionId)
    onCollectionClick(collectionId)
  }
}
