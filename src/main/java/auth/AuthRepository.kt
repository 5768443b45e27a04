package auth

import app.auth.model.AuthToken
import app.auth.model.Profile
import authmodel.User
import authmodel.VerificationCode
import authmodel.VerificationResult
import kotlinx.coroutines.flow.Flow

/**
 * The token calls and fetchAccount are nullable, so callers must handle null rather than expect a
 * value.
 */
interface AuthRepository {

    val session: Flow<Profile?>
    val user: Flow<User?>
    val authToken: Flow<String?>
    val deviceId: Flow<String?>

    suspend fun register(recipient: String)

    /**
     * The outcome comes back as a VerificationResult, not as an exception.
     */
    suspend fun submitCode(sessionId: String, code: VerificationCode): VerificationResult

    suspend fun getAccessToken(): String?

    suspend fun refreshToken(): String?
    suspend fun fetchProfile()
    suspend fun fetchAccount(sessionId: String): AuthToken?
}
