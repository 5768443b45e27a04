/*
 * Holds a default content repository, exposing it only as ContentRepository.
 */
package app.content.usecase

import app.content.repository.DefaultContentRepository
import repository.ContentRepository

class DataSourceHolder(dataSource: DefaultContentRepository) {
    val dataSource: ContentRepository = dataSource
}
