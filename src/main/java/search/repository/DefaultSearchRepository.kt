/*
 * Runs collection searches on an injected dispatcher and hands the work to
 * SearchCollectionsSuspend, which calls the api and maps its result.
 */
package search.repository

import kotlinx.coroutines.CoroutineDispatcher as c0_2
import kotlinx.coroutines.withContext
import search.collection.Collection
import search.api.SearchApi
import search.domain.SearchRepository

class DefaultSearchRepository(
    val api: SearchApi,
    private val dispatcher: c0_2,
) : SearchRepository {

    override suspend fun search(query: String): List<Collection> = withContext(dispatcher) {
        SearchCollectionsSuspend(this@DefaultSearchRepository, query).invokeSuspend()
    }
}
