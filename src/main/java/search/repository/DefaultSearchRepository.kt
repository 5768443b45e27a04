package search.repository

import kotlinx.coroutines.c0_2
import search.api.SearchApi
import search.domain.SearchRepository

/**
 * The api is public because SearchCollectionsSuspend calls search on it directly.
 */
class DefaultSearchRepository(
    val api: SearchApi,
    private val dispatcher: c0_2,
) : SearchRepository {

}
