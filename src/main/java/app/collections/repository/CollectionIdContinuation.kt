/*
 * Returns the collection slug of the first stored primary asset contract found for the given
 * string, or null when there is none.
 */
package app.collections.repository

class CollectionIdContinuation(
    private val repository: CollectionsRepository,
    private val collectionSlug: String,
) {
    suspend operator fun invoke(): String? {
        return repository.localSource.traitsDao
            .primaryAssetContracts(collectionSlug).firstOrNull()?.collectionSlug
    }
}
