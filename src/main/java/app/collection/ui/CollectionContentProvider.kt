/*
 * Returns the view model's selected data point as a ContentItem; the cast throws if it is null.
 */
package app.collection.ui

import content.ContentItem
import io.jallatra.collection.CollectionViewModel

class CollectionContentProvider(val viewModel: CollectionViewModel) : () -> ContentItem {
  override fun invoke(): ContentItem = viewModel.selectedDataPoint.value as ContentItem
}
