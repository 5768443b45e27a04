package localdata

import user.UserRepository

/** The user's locally kept session: the user repository. */
typealias UserLocalDataSource = UserRepository

/** Restores the stored login; reports whether a user is logged in. */
suspend fun UserRepository.loginSource(): Boolean = load()
