package auth2

interface AuthRepository {
    /**
     * Failure is returned inside the Result instead of thrown, so callers must unwrap it.
     */
    suspend fun isSignedIn(): Result<Boolean>
    suspend fun signInWithEmail(method: EmailAuthenticationMethod): Result<String> = login(method)

    /** Sends a one-time code to the method's email; the result is the DID token once it is entered. */
    suspend fun login(method: EmailAuthenticationMethod): Result<String>

    /** Ends the service's session. */
    suspend fun logout(): Result<Boolean>
}
