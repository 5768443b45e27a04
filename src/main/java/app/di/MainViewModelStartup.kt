package app.di

import app.config.data.DefaultConfigRepository
import app.timing.Timer
import cache.CacheEntry
import kotlinx.coroutines.withContext

suspend fun mainViewModelStartup(alertsConfig: Timer, repositoryProvider: DefaultConfigRepository) {
        // The refresh runs on the repository's dispatcher only when this cache entry reports
        // a refresh is due. Otherwise the function does nothing.
        if (CacheEntry(alertsConfig, repositoryProvider.getLastUpdate(), false).needsRefresh())
                withContext(repositoryProvider.dispatcher) { repositoryProvider.refreshConfig() }
}
