package auth2

interface AuthRepository {
    /**
     * Failure is returned inside the Result instead of thrown, so callers must unwrap it.
     */
    suspend fun isSignedIn(): Result<Boolean>
    suspend fun signInWithEmail(method: EmailAuthenticationMethod)
}
