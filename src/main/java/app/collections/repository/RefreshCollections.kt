/*
 * Asks the remote service to refresh one contract's collection. On failure it logs to logcat and
 * Crashlytics, clears the tag key and rethrows. The scope argument is not used.
 */
package app.collections.repository

import logging.logTag
import logcat.logcat
import logcat.LogPriority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

class RefreshCollections(
    private val repository: CollectionsRepository,
    private val contract: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            repository.remoteService.refreshCollection(contract)
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "Failed to refresh collections for contract: $contract\n${e.stackTraceToString()}" }
            FirebaseCrashlytics.getInstance().apply {
                try {
                    setCustomKey("tag", logTag(this@RefreshCollections))
                    log("Failed to refresh collections for contract: $contract")
                    recordException(e)
                } finally {
                    setCustomKey("tag", "")
                }
            }
            // Rethrowing keeps the failure visible to the caller after it has been reported.
            throw e
        }
    }
}
