package cache

/**
 * Decides when cached remote data has run out and refreshes it.
 */
interface CachePolicy {
    /** Refreshes the data this policy covers when its cache entry says so. */
    suspend fun initPoliciesIfRequire()
}
