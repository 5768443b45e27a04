package qj

/**
 * The name the DI creates the search service under.
 */
typealias SearchRemoteDataSource = search.api.SearchApi
