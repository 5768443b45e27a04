package app.collection.ui

import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LiveEventsFetchLoop(
    val periodMillis: Long,
    val model: CollectionViewModel
) {
    /**
     * Runs while the scope is active. Each period cancels the previous fetch job
     * and launches a new one in the same scope.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            // Cancel the previous tick's fetch if it is still running.
            model.scopeJob?.cancel()
            // Only the latest job is kept in scopeJob, so ticks do not stack fetches. The first
            // fetch starts at once.
            model.scopeJob = coroutineScope.launch {
                liveEventsLauncher(model)
            }
            // delay can be cancelled, so cancelling the scope also ends the loop while it waits.
            delay(periodMillis)
        }
    }
}
