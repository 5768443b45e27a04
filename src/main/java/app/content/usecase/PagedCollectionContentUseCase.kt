package app.content.usecase

import app.content.repository.DefaultContentRepository
import repository.ContentRepository
import user.UserRepository
import javax.inject.Inject

class PagedCollectionContentUseCase @Inject constructor(
    dataSource: DefaultContentRepository,
    val userRepository: UserRepository
) {
    /**
     * Kept as the interface type. The paging lambdas cast it back.
     */
    val dataSource: ContentRepository = dataSource
}
