/*
 * When init is called, it launches a coroutine in the given scope and returns without waiting. The
 * coroutine asks the user repository whether a sync is due and, if one is, fetches the account
 * profile. An exception from the fetch is logged and not rethrown.
 */
package app.account.sync

import auth.AuthRepository as AccountRepository
import app.storage2.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import user.UserRepository

class AccountSyncTask(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope
) : Initializer {

    override fun init() {
        scope.launch {
            // shouldSync sits outside the try, so an exception it throws is not logged here.
            if (!userRepository.shouldSync()) {
                return@launch
            }

            try {
                logcat(LogPriority.DEBUG) { "[SYNC] Syncing account data..." }
                accountRepository.fetchProfile()
            } catch (e: Exception) {
                logcat(LogPriority.ERROR) { "Error performing initial account sync \n${e.asLog()}" }
            }
        }
    }
}
