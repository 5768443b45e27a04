package user.usecase

/**
 * The use case that ends the user's session: the repository logout, then the support session's.
 * It is built from the support service and the user repository, as LogoutUseCase.
 */
typealias SessionStoreUseCase = LogoutUseCase
