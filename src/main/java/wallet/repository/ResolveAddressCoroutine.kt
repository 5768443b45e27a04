/*
 * Looks up the address for an ENS name through repository.authStore and returns it, or returns
 * null when the lookup throws. Cancellation is rethrown untouched. Any other exception is logged
 * at error level and recorded with a tag built from the scope, then swallowed. The CoroutineScope
 * passed to invoke is used only to build those tags.
 */
package wallet.repository


import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import errors.ThrowableUtils.stackTraceString
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as LogWriter
import logging.instance
import crash.crashTag as reportTag

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ResolveAddressCoroutine(
    private val repository: DefaultWalletRepository,
    private val ensName: String
) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        return try {
            with(repository.authStore) { resolveAddress(ensName).address }
        } catch (e: CancellationException) {
            // This clause must come before the general Exception clause. CancellationException is
            // itself an Exception and would otherwise be swallowed and turned into null, which
            // breaks coroutine cancellation.
            throw e
        } catch (e: Exception) {
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.ERROR)) {
                    log(
                        LogLevel.ERROR,
                        f4_2.v0(scope),
                        "Failed to resolve address for ENS: $ensName\n${stackTraceString(e)}"
                    )
                }
            }
            // The tag is set only for this one report and is cleared in finally, even if logging
            // or recording throws.
            val crashReporter = s_2.x()
            try {
                crashReporter.setCustomKey("tag", reportTag(scope))
                crashReporter.log("Failed to resolve address for ENS: $ensName")
                crashReporter.recordException(e)
            } finally {
                crashReporter.setCustomKey("tag", "")
            }
            // Null is the failure value the caller receives once the error has been reported.
            null
        }
    }
}
