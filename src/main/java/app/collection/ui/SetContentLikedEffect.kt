/*
 * Passes a content item and the negation of liked to the settings repository.
 */
package app.collection.ui

import content.ContentItem
import io.jallatra.collection.CollectionViewModel

private suspend fun CollectionViewModel.setContentLiked(item: ContentItem, liked: Boolean) {
    settingsRepository.setController(item, !liked)
}
