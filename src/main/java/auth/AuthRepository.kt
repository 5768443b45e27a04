package auth

import app.auth.model.AuthToken
import app.auth.model.OwnedCollectionAlerts
import kotlinx.coroutines.flow.Flow
import app.auth.model.Profile
import model.TwitterChallenge
import app.auth.model.UsernameClaim

/**
 * The signed-in account: its tokens, session, alerts and username claim.
 * getAccessToken is nullable, so callers must handle a missing token rather than expect a value.
 */
interface AuthRepository {

    suspend fun getAccessToken(): String?

    fun observeToken(): Flow<String?>

    fun observeDeviceId(): Flow<String?>

    fun observeSession(): Flow<Profile?>

    fun observeUser(): Flow<OwnedCollectionAlerts>

    suspend fun setPushToken(token: String)

    suspend fun submitTwitterToken(username: String, challenge: TwitterChallenge?): UsernameClaim

    suspend fun refreshToken(): String

    suspend fun fetchAccount(accountId: String): AuthToken

    suspend fun fetchProfile()
}
