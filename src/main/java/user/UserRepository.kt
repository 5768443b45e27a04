package user

import app.alerts.WalletAlertsState
import app.user.model.LoginResult
import auth3.Authentication
import kotlinx.coroutines.flow.Flow
import model.InviteList
import java.time.OffsetDateTime

/**
 * The user of this install: its ids, login state, invites, waitlist, wallet alerts and the small
 * per-user preferences. Implemented by [user.repository.DefaultUserRepository].
 */
interface UserRepository {

    /** The id of this install, created on first use; the backend knows the user by it. */
    suspend fun getUserId(): String

    suspend fun getCurrentUserId(): String

    suspend fun currentUserId(): String

    suspend fun getInstallId(): String

    suspend fun getInstallationId(): String

    /** The token the wallet and settings calls send; null before the install id exists. */
    suspend fun getIdToken(): String?

    /** The token the support session logs in with. */
    suspend fun fetchLoginToken(): String

    suspend fun fetchUsername(): String

    /** Emits whether the user counts as logged in, then again on each change. */
    fun userVerificationState(): Flow<Boolean>

    fun isValidUser(): Flow<Boolean>

    suspend fun load(): Boolean

    /** The signed-in account's email, or null. */
    fun currentUser(): Flow<String?>

    /** True while an email account is signed in, so its data should be synced. */
    suspend fun shouldSync(): Boolean

    suspend fun loginWithWallet(
        userId: String,
        walletAddress: String,
        signature: String,
        message: String?,
    ): LoginResult

    suspend fun loginWithEmail(didToken: String, email: String): Authentication

    /** When the user last logged out, or null. */
    suspend fun getLastLoginTime(): OffsetDateTime?

    suspend fun logout()

    suspend fun registerPushToken(token: String, push: Boolean)

    fun getInvites(userId: String): Flow<InviteList>

    suspend fun syncInvites()

    suspend fun sync()

    suspend fun getLastInviteRequestTime(): OffsetDateTime?

    suspend fun setLastInviteRequestTime(time: Long)

    suspend fun sendAppPass(wallet: String): Result<Unit>

    suspend fun joinWaitlist(walletAddress: String?, inviteCode: String?): Result<Unit>

    suspend fun hasSeenMultiMarketplacePrices(): Boolean

    fun observeWalletActivityAlerts(): Flow<WalletAlertsState>

    suspend fun isWalletAlertsSyncEnabled(): Boolean

    suspend fun syncWalletAlerts()

    suspend fun setWalletAlerts(enabled: Boolean)

    suspend fun setWalletAddressAlerts(walletAddress: String, enabled: Boolean)

    fun observeEthPrice(): Flow<Double?>

    fun observeUpOnly(): Flow<Boolean>

    fun observeShowUpOnlyIntro(): Flow<Boolean>

    val hideSpamPref: Flow<Boolean>

    val privacyModePref: Flow<Boolean>

    suspend fun saveReviewRequestTime(time: OffsetDateTime)

    fun observeReviewRequestTime(): Flow<OffsetDateTime>

    suspend fun lastReviewRequestTime(): OffsetDateTime?

    /** Logged in: at least one stored wallet, and an account (with an email) or no recorded logout. */
    suspend fun isLoggedIn(): Boolean

    /** The token the backend knows this install by (the install id). */
    suspend fun getAuthToken(): String

    suspend fun setLastInvitesRequested(time: Long)

    fun observeEmail(): Flow<String?>

    fun observeInstall(installId: String): Flow<InviteList>

    suspend fun registerMessagingToken(token: String, force: Boolean)

    fun observeLastReviewDate(): Flow<OffsetDateTime?>

    fun observeInvitesRequested(): Flow<Long?>

    fun observeWalletAlerts(): Flow<WalletAlertsState>

    suspend fun updateUserWalletAlerts(state: Boolean)

    suspend fun updateWalletActivityAlerts(walletId: String, enabled: Boolean)

    suspend fun getInstallDate(): OffsetDateTime?

    fun observeContentReadDate(): Flow<Long?>

    suspend fun hasJoinedWaitlist(): Boolean

    suspend fun setDiscoverContentLastReadDate(timestamp: Long)

    suspend fun markMultiMarketplacePricesViewed()

    suspend fun setLastReviewDate(time: OffsetDateTime)

    suspend fun getLogoutTime(): OffsetDateTime?
}
