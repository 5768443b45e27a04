package uj

import kotlinx.coroutines.CancellationException
import search.collection.Collection
import search.domain.SearchRepository
import search.repository.DefaultSearchRepository

/**
 * Remote collection suggestions for a search term.
 */
class SearchUseCase(repository: DefaultSearchRepository) {
    private val repository: SearchRepository = repository

    /**
     * A failed request is returned as a failure, never thrown; cancellation still propagates.
     */
    suspend fun fetchSuggestions(query: String): Result<List<Collection>> = try {
        Result.success(repository.search(query))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
