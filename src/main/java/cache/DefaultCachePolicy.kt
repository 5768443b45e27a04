package cache

import app.timing.Timer
import java.util.concurrent.TimeUnit

class DefaultCachePolicy : Timer {
    /**
     * All values are seconds: limit 3600 and elapsed 60, compared against entry age.
     */
    override val limit = TimeUnit.HOURS.toSeconds(1)
    override val running = true
    override val elapsed = TimeUnit.MINUTES.toSeconds(1)
}
