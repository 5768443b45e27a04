/*
 * Exposes the given default content repository through the general ContentRepository type.
 */
package app.content.usecase

import app.content.repository.DefaultContentRepository
import repository.ContentRepository

class ContentSourceHolder(dataSource: DefaultContentRepository) {
    val dataSource: ContentRepository = dataSource
}
