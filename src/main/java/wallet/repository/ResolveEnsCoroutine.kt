package wallet.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags

import diagnostics.stackTraceString
import logcat.LogPriority as LogLevel
import logging.LogWriter
import reporting.reportTag

import kotlinx.coroutines.CoroutineScope

class ResolveEnsCoroutine(
    private val repository: DefaultWalletRepository,
    private val address: String
) {
    /**
     * Returns null when the lookup throws. The exception is logged and reported but never
     * rethrown, so a null result does not tell the caller why.
     */
    suspend operator fun invoke(scope: CoroutineScope): String? {
        return try {
            with(repository.authStore) { lookupName(address).ens }
        } catch (e: Exception) {
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.ERROR)) {
                    log(
                        LogLevel.ERROR,
                        LogTags.tagOf(scope),
                        "Failed to resolve ENS for address: $address\n${stackTraceString(e)}"
                    )
                }
            }
            val crashReporter = FirebaseCrashlytics.getInstance()
            try {
                crashReporter.setCustomKey("tag", reportTag(scope))
                crashReporter.log("Failed to resolve ENS for address: $address")
                crashReporter.recordException(e)
            } finally {
                // Cleared even if reporting throws, so the tag applies only to this report.
                crashReporter.setCustomKey("tag", "")
            }
            null
        }
    }
}
