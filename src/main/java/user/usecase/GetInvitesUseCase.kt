/*
 * Streams the current user's invites by looking up the current user id, then switching to that
 * user's invite flow.
 */
package user.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import model.InviteList
import user.UserRepository

class GetInvitesUseCase(
    private val userRepository: UserRepository,
) {
    /**
     * The flow is cold, so the id lookup runs again for each collector.
     */
    operator fun invoke(): Flow<InviteList> =
        flow {
            emit(userRepository.getCurrentUserId())
        }.flatMapLatest { userId ->
            userRepository.getInvites(userId)
        }
}
