package search.domain

import search.collection.Collection

interface SearchRepository {
    /**
     * The collections the backend finds for [query], in its order.
     */
    suspend fun search(query: String): List<Collection>
}
