package app.content.repository

class CollectionFetcher(
    private val repository: DefaultContentRepository,
    private val collectionId: String,
) {
    /**
     * This reads from the local data source only and returns its result unchanged.
     */
    operator fun invoke() = repository.localDataSource.collectionContent(collectionId)
}
