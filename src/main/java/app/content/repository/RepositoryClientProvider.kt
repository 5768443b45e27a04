/*
 * Hands out the repository's local content DAO each time it is invoked.
 */
package app.content.repository

import app.articles.ContentDao

class RepositoryClientProvider(
    private val contentRepository: DefaultContentRepository,
) : () -> ContentDao {
        override fun invoke(): ContentDao = contentRepository.localDataSource.contentDao
    }
