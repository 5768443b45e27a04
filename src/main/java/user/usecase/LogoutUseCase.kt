/*
 * Logs out of the user repository, then the support session; if the first throws, the second never
 * runs.
 */
package user.usecase

import app.support.IntercomSupport
import app.support.SupportService
import user.UserRepository

class LogoutUseCase(
    sessionManager: IntercomSupport,
    private val userRepository: UserRepository,
) {
    private val sessionManager: SupportService = sessionManager

    suspend operator fun invoke() {
        userRepository.logout()
        sessionManager.logout()
    }
}
