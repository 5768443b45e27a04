package auth.service

import authapi.AuthService
import authapi.SignInRequest

/**
 * Both calls report failure through Result without throwing. isSignedIn never answers false.
 */
class UnavailableAuthService : AuthService {
    override suspend fun signInWithEmail(request: SignInRequest): Result<Unit> {
        return Result.failure(IllegalAccessException("No authentication service provided"))
    }

    override suspend fun isSignedIn(): Result<Boolean> {
        return Result.failure(IllegalAccessException("No authentication service provided"))
    }
}
