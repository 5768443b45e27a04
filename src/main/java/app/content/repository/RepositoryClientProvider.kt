package app.content.repository

class RepositoryClientProvider(
    private val contentRepository: DefaultContentRepository,
) : () -> ContentDao {
        /**
         * Fetches the DAO on every call rather than caching it.
         */
        override fun invoke(): ContentDao = contentRepository.localDataSource.collectionDao()
    }
