package cache

import app.config.data.DefaultConfigRepository
import app.di.mainViewModelStartup
import app.timing.Timer
import java.util.concurrent.TimeUnit

class DefaultCachePolicy(private val configRepository: DefaultConfigRepository) : Timer, CachePolicy {
    /**
     * All values are seconds: limit 3600 and elapsed 60, compared against entry age.
     */
    override val limit = TimeUnit.HOURS.toSeconds(1)
    override val isRunning = true
    override val elapsed = TimeUnit.MINUTES.toSeconds(1)

    /** Refreshes the remote configuration when its last update is out of this policy. */
    override suspend fun initPoliciesIfRequire() {
        mainViewModelStartup(this, configRepository)
    }
}
