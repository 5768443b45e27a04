/*
 * Holds a user repository and a content repository, exposing the content repository only through
 * its ContentRepository type.
 */
package app.content.usecase

import app.content.repository.DefaultContentRepository
import repository.ContentRepository
import user.UserRepository

class PagedDiscoverContentUseCase(
    contentRepository: DefaultContentRepository,
    val userRepository: UserRepository
) {
    val contentRepository: ContentRepository = contentRepository
}
