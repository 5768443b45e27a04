/*
 * Only exposes the user repository it is given; it adds no behaviour.
 */
package user.usecase

import user.UserRepository

class UserSessionUseCase(
    val sessionRepository: UserRepository,
)
