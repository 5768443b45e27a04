/*
 * Performs one search: it calls the repository's api with the query and maps each returned
 * collection to a Collection domain object.
 */
package search.repository

import search.collection.Collection
import search.collection.Currency

class SearchCollectionsSuspend(
    private val repository: DefaultSearchRepository,
    private val query: String
) {
    suspend fun invokeSuspend(): List<Collection> {
        val res = repository.api.search(query = query)
        return res.data.collections.map {
            val primary = it.primaryValue
            // The name falls back to an empty string when absent. The value and currency are null
            // when there is no primary value. The currency is the first entry in declaration order
            // whose abbreviation ends with the type.
            Collection(
                id = it.id,
                name = it.name.orEmpty(),
                imageUrl = it.imageUrl,
                isVerified = it.isVerified,
                value = primary?.value,
                // No currency when the value type matches none of the known abbreviations
                currency = primary?.type?.let { type ->
                    Currency.entries.find { c -> c.abbreviation.endsWith(type) }
                }
            )
        }
    }
}
