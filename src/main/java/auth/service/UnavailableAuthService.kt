/*
 * Implements the auth service for screens where none was provided: sign-in, status check and
 * logout each return a failed Result with an IllegalAccessException saying no service was
 * provided.
 */
package auth.service

import auth2.AuthRepository as AuthService
import auth2.EmailAuthenticationMethod as SignInRequest

/**
 * Every call reports failure through Result without throwing. isSignedIn never answers false.
 */
class UnavailableAuthService : AuthService {
    override suspend fun signInWithEmail(request: SignInRequest): Result<String> {
        return Result.failure(IllegalAccessException("No authentication service provided"))
    }

    override suspend fun isSignedIn(): Result<Boolean> {
        return Result.failure(IllegalAccessException("No authentication service provided"))
    }

    /**
     * Delegates to signInWithEmail, so login fails in the same way.
     */
    override suspend fun login(method: SignInRequest): Result<String> = signInWithEmail(method)

    override suspend fun logout(): Result<Boolean> {
        return Result.failure(IllegalAccessException("No authentication service provided"))
    }
}
