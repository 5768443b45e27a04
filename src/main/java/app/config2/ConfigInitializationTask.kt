/*
 * Checks the config once when init is called: it reads the repository's last update, wraps it with
 * the cache policy in a CacheEntry, and refreshes the config only when that entry reports it needs
 * a refresh.
 */
package app.config2

import app.config.data.DefaultConfigRepository
import app.storage2.Initializer
import cache.CacheEntry
import cache.DefaultCachePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigInitializationTask(
    private val clock: DefaultConfigRepository,

    private val configStore: DefaultCachePolicy,
    private val scope: CoroutineScope
) : Initializer {
    override fun init() {
        // init returns at once; the check and any refresh run later in scope, so callers cannot
        // assume fresh config afterwards.
        scope.launch {
            val lastUpdate = clock.getLastUpdate()
            val cacheEntry = CacheEntry(configStore, lastUpdate, etag = true)

            if (cacheEntry.needsRefresh()) {
                clock.refreshConfig()
            }
        }
    }
}
