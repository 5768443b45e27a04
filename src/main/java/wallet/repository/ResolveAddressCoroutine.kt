package wallet.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags

import diagnostics.stackTraceString
import logcat.LogPriority as LogLevel
import logging.LogWriter
import reporting.reportTag

import kotlinx.coroutines.CoroutineScope

class ResolveAddressCoroutine(
    private val repository: DefaultWalletRepository,
    private val ensName: String
) {
    /**
     * Returns null when the lookup throws. The exception is logged and reported but never
     * rethrown, so a null result does not tell the caller why.
     */
    suspend operator fun invoke(scope: CoroutineScope): String? {
        return try {
            with(repository.authStore) { resolveAddress(ensName).address }
        } catch (e: Exception) {
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.ERROR)) {
                    log(
                        LogLevel.ERROR,
                        LogTags.tagOf(scope),
                        "Failed to resolve address for ENS: $ensName\n${stackTraceString(e)}"
                    )
                }
            }
            val crashReporter = FirebaseCrashlytics.getInstance()
            try {
                crashReporter.setCustomKey("tag", reportTag(scope))
                crashReporter.log("Failed to resolve address for ENS: $ensName")
                crashReporter.recordException(e)
            } finally {
                // Cleared even if reporting throws, so the tag applies only to this report.
                crashReporter.setCustomKey("tag", "")
            }
            null
        }
    }
}
