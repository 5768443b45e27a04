/*
 * Says what the list shows: collection items, or nothing.
 */
package io.jallatra.discover.more

import content.CollectionList.CollectionItem

sealed interface ContentState {
  data class CollectionList(val collectionItems: List<CollectionItem>) : ContentState
  object Empty : ContentState
}
