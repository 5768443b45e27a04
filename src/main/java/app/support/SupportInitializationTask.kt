/*
 * At startup, initializes the support service synchronously, then logs the current user in from a
 * coroutine in the given scope once the repository returns the id.
 */
package app.support

import app.storage2.Initializer
import user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SupportInitializationTask(
    private val support: SupportService,
    private val userRepository: UserRepository,
    private val scope: CoroutineScope,
) : Initializer {
    override fun init() {
        support.initialize()
        scope.launch {
            val userId = userRepository.getUserId()

            support.login(userId)
        }
    }
}
