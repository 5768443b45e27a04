package app.collections.repository

import kotlinx.coroutines.CoroutineScope

class RefreshCollections(
    private val repository: CollectionsRepository,
    private val contract: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            repository.remoteService.refreshCollection(contract)
        } catch (e: Exception) {
            logger.e(TAG) { "Failed to refresh collections for contract: $contract\n${e.stackTraceToString()}" }
            CrashLogger.get().apply {
                try {
                    setKey("tag", TAG)
                    log("Failed to refresh collections for contract: $contract")
                    recordException(e)
                } finally {
                    // Reset in finally so the tag never outlives this failure report.
                    setKey("tag", "")
                }
            }
            // Rethrown so the caller sees the refresh failed.
            throw e
        }
    }
}
