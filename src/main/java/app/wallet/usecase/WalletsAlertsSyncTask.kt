/*
 * At startup, launches one coroutine in the given scope and returns at once. If wallet alerts sync
 * is enabled, the coroutine runs it and logs any failure.
 */
package app.wallet.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.storage2.Initializer
import logcat.LogPriority
import logging.log
import user.UserRepository
import logging.stackTraceString

class WalletsAlertsSyncTask(
    private val userRepository: UserRepository,
    private val scope: CoroutineScope,
): Initializer {
    override fun init() {
        scope.launch {
            if (userRepository.isWalletAlertsSyncEnabled()) {
                // Only the sync call is guarded. An exception from the enabled check is not caught
                // here, while a failed sync is logged and ends the coroutine.
                try {
                    log(LogPriority.DEBUG) { "[SYNC] Syncing wallet alerts..." }
                    userRepository.syncWalletAlerts()
                } catch (e: Exception) {
                    log(LogPriority.ERROR) { "Error performing wallet alerts sync \n${e.stackTraceString}" }
                }
            }
        }
    }
}
