package cache

import app.timing.Timer
import java.time.Duration
import java.time.OffsetDateTime

class CacheEntry(
    val policy: Timer,
    val ttl: OffsetDateTime?,
    val etag: Boolean
) {
    fun needsRefresh(): Boolean {
        val ttl = ttl?.let { Duration.between(it, OffsetDateTime.now()).seconds }
        // Still fresh: within the limit and not forced out by the etag flag
        val isFresh = ttl != null
            && ttl <= policy.limit
            && (!policy.isRunning || !etag)
        // Too little time has passed since the last update
        val isTooRecent = ttl != null && ttl < policy.elapsed
        // A null timestamp returns true; with limit 3600 and elapsed 60, an age of 1800 seconds
        // with etag set also returns true.
        return !isFresh && !isTooRecent
    }
}
