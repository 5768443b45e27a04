/*
 * Implements the user repository on top of local key-value storage, a wallet store, a remote user
 * API and a price source. Reads such as login state, email, invites and settings are exposed as
 * flows or suspend getters over stored keys, and most of them move onto the injected dispatcher
 * with flowOn or withContext. Server calls such as invites, waitlist, wallet alerts and the push
 * token first fetch the auth token, then call the API, then copy the server's answer into local
 * storage. Alert toggles write locally first and restore the previous value if the call fails.
 * Many overrides are thin aliases for a few core methods.
 */
package user.repository

import app.alerts.WalletAlertsState
import app.balance.dao.WalletStorage
import io.jallatra.error.domain.model.ApiError
import app.invites.InvitesEntity
import app.invites.SentInvitesEntity
import app.invites.InvitesAndRelations
import app.invites2.UserStorage
import app.storage.Storage
import app.user.api.UserApi
import user.UserRepository
import model.InviteList
import com.squareup.moshi.Moshi
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.error.data.model.ErrorResponse
import io.jallatra.error.domain.model.ApiException
import io.jallatra.user.data.model.WalletAlertsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import retrofit2.HttpException
import app.alerts.WalletAlerts
import app.balance.dao.WalletDao
import app.balance.dao.WalletEntity
import app.storage.observeValue
import app.user.model.LoginResult
import auth3.Authentication
import io.jallatra.analytics.trackEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import price.repository.PriceRepository
import java.time.Instant
import java.time.ZoneOffset
import java.time.OffsetDateTime
import app.collections.CollectionsStorage
import app.settings.SettingsRemoteSource
import preferences.HiddenCollectionsStore

internal class DefaultUserRepository(
    private val applicationStorage: Storage,
    private val scope: CoroutineDispatcher,
    val api: UserApi,
    val preferences: UserStorage,
    val walletSource: WalletStorage,
    private val settings: Storage,
    private val priceRepository: PriceRepository,
    val analytics: AnalyticsTracker,
    private val moshi: Moshi,
    val cache: HiddenCollectionsStore,
    val network: CollectionsStorage,
    val sessionStore: SettingsRemoteSource,
) : UserRepository {

    /**
     * Returns an ApiException only when this is an HttpException whose error body parses into an
     * ErrorResponse that has an error with a non-null reason. In every other case it returns the
     * receiver unchanged, so callers can always wrap the result in Result.failure.
     */
    private fun Exception.asApiErrorIfPossible(): Throwable {
        if (this is HttpException) {
            response()?.run {
                val adapter = moshi.adapter(ErrorResponse::class.java)
                errorBody()
                    ?.string()
                    ?.let { body ->
                        try {
                            adapter.fromJson(body)
                        } catch (ex: Exception) {
                            logcat(LogPriority.ERROR) { ex.asLog() }
                            // A body that fails to parse becomes null here, so the chain stops and
                            // the original exception is returned below.
                            return@let null
                        }
                    }?.error?.let { apiError ->
                        apiError.reason?.let { reason ->
                            return ApiException(
                                ApiError(reason, apiError.message)
                            )
                        }
                    }
            }
        }

        // Reached for non-HTTP exceptions, a missing response or body, or an error without a
        // reason.
        return this
    }

    /**
     * With an email stored, the user needs both a stored account id and at least one wallet. A
     * null wallet list counts as empty, so no wallets always means logged out.
     */
    override suspend fun isLoggedIn(): Boolean = withContext(scope) {
        val hasWallets = walletSource.observeWallets().first().orEmpty().isNotEmpty()
        val email = preferences.keyValueStore.values(EMAIL_KEY, String::class).first()
        if (email != null) {
            val id = preferences.keyValueStore.firstValue(ACCOUNT_ID_KEY, String::class)

            id != null && hasWallets
        } else {
            // Without an email, the user only counts as logged in if no logout was recorded
            val data = getLogoutTime()
            data == null && hasWallets
        }
    }

    /**
     * Every ID-style getter in this class resolves to this same token.
     */
    override suspend fun getAuthToken(): String {
        return preferences.getAuthToken()
    }

    /**
     * Delegates to the top-level logout function, passing this repository so it can reach the
     * storages exposed below.
     */
    override suspend fun logout() = withContext(scope) {
        logout(this@DefaultUserRepository)
    }

    override suspend fun syncInvites() {
        // Held outside the try so the catch can log it; it stays null when getAuthToken itself
        // throws.
        var authToken: String? = null
        withContext(scope) {
            try {
                val token = getAuthToken()
                authToken = token
                val data = api.fetchInvites(token, false)
                // The helper factory below keeps the token as clientToken, and the server's sent
                // count lands in the entity's sent field.
                val invitesEntity = InvitesEntity(
                    userAddress = token,
                    remainingInvites = data.remaining,
                    maxInvites = data.sent
                )
                val sentInvitesEntity: List<SentInvitesEntity> = data.sentInvites.map {
                    SentInvitesEntity(
                        id = it.id,
                        userAddress = token,
                        destinationAddress = it.destinationAddress,
                        destinationName = it.destinationLabel,
                        dateSentAt = it.sentDate,
                        status = it.status
                    )
                }
                // Both the counts and the full sent list from the response are stored together;
                // observeInstall reads them back.
                preferences.saveInvites(invitesEntity, sentInvitesEntity)
            } catch (ex: Exception) {
                logError("Failed to sync invites for $authToken :(", ex)
                // Rethrown after logging, unlike sendAppPass, which turns failures into a Result.
                throw ex
            }
        }
    }


    override suspend fun setLastInvitesRequested(time: Long) {
        withContext(scope) {
            preferences.keyValueStore.putValue(INVITES_KEY, time, Long::class)
        }
    }

    override fun observeEmail(): Flow<String?> {
        return preferences.keyValueStore.values(EMAIL_KEY, String::class).map { it as String? }
            .flowOn(scope)
    }

    override fun observeInstall(installId: String): Flow<InviteList> {
        // filterNotNull holds back emissions until invites were saved for this installId, and
        // distinctUntilChanged skips identical reloads. Items are sorted newest first, so invites
        // sent at seconds 300, 100 and 200 come out as 300, 200, 100.
        return preferences.inviteSource.observeInvites(installId).filterNotNull().distinctUntilChanged()
            .map { data ->
                InviteList(
                    remainingInvites = data.first.remainingInvites,
                    maxInvites = data.first.maxInvites,
                    invites = data.second.sortedByDescending { it.dateSentAt }.map { it.toInviteItem() }
                )
            }
            .flowOn(scope)
    }

    override suspend fun registerMessagingToken(token: String, force: Boolean) {
        // The last token the server accepted. A repeat registration of the same token is skipped
        // unless force is set.
        val currentToken = applicationStorage.firstValue(FCM_TOKEN_KEY, String::class)
        if (!force && token == currentToken) {
            return
        }

        val userToken = getAuthToken()
        try {
            api.registerPushToken(userToken, token, PLATFORM)
            // Stored only after the API call succeeds, so a failed registration is retried on the
            // next call even without force.
            applicationStorage.putValue(FCM_TOKEN_KEY, token, String::class)
        } catch (ex: Exception) {
            // Failures are logged and swallowed; callers never see an exception from the API call.
            logError("Failed to register messaging token $token for user $userToken :(", ex)
        }
    }

    override fun observeLastReviewDate(): Flow<OffsetDateTime?> {
        // The stored value is epoch seconds written by setLastReviewDate, and 0 stands for no
        // review recorded. For example, 86400 maps to 1970-01-02T00:00Z.
        return preferences.applicationStorage.observeValue(REVIEW_TIME_KEY, 0L, Long::class)
            .map { value ->
                if (value != 0L) {
                    value.toLong().getOffsetDateTimeFromTimestamp()
                } else {
                    null
                }
            }.flowOn(scope)
    }

    override fun observeInvitesRequested(): Flow<Long?> {
        return preferences.keyValueStore.values(INVITES_KEY, Long::class).map { it as Long? }
            .flowOn(scope)
    }

    /**
     * combine emits only after both the alert flag and the wallet list have produced a value. A
     * wallet whose flag is null is reported as disabled.
     */
    override fun observeWalletAlerts(): Flow<WalletAlertsState> = combine(
        preferences.observeBoolean(NOTIFICATION_KEY), walletSource.observeWallets()
    ) { state, accounts ->
        WalletAlertsState(accounts.orEmpty().map { WalletAlerts(it.walletAddress, it.isActivityAlertEnabled ?: false) }, state)
    }.distinctUntilChanged().flowOn(scope)

    /**
     * Pulls the server's alert state and overwrites both the global flag and the per-wallet flags,
     * then rethrows any failure after logging it.
     */
    override suspend fun syncWalletAlerts() = withContext(scope) {
        try {
            val token = getAuthToken()
            val alerts = api.fetchWalletAlertsStatus(token)
            applyWalletAlerts(alerts)
        } catch (ex: Exception) {
            logError("Failed to get and sync wallet alerts status :(", ex)
            throw ex
        }
        // Makes the withContext block end in Unit, so the override returns Unit.
        Unit
    }

    override suspend fun updateUserWalletAlerts(state: Boolean) = withContext(scope) {
        // Captured before the optimistic write so the catch block can restore it.
        val alertEnabled = preferences.getBoolean(NOTIFICATION_KEY, false)
        try {
            // Written before the API call, so observers of observeWalletAlerts see the new state
            // at once and see it flip back if the request fails.
            preferences.setBoolean(NOTIFICATION_KEY, state)
            val token = getAuthToken()
            if (state) {
                api.enableWalletAlerts(token)
            } else {
                api.disableWalletAlerts(token)
            }
        } catch (ex: Exception) {
            logError(
                message = "Failed to update wallet alerts status to $state :( Reverting to $alertEnabled",
                throwable = ex
            )
            preferences.setBoolean(NOTIFICATION_KEY, alertEnabled)
            throw ex
        }
        Unit
    }

    override suspend fun getInstallDate(): OffsetDateTime? = withContext(scope) {
        preferences.getInstallDate()
    }

    override suspend fun hasSeenMultiMarketplacePrices() = withContext(scope) {
        // Defaults to false until markMultiMarketplacePricesViewed stores true.
        preferences.keyValueStore.getValue(MARKETPLACE_PRICES_KEY, false, Boolean::class) as Boolean
    }

    /**
     * Sends an invite and, on success, replaces the stored invite counts and list with the
     * server's updated ones, exactly as syncInvites does.
     */
    override suspend fun sendAppPass(contact: String): Result<Unit> = withContext(scope) {
        try {
            val token = getAuthToken()
            val data = api.sendInvite(token, contact)
            val invitesEntity = InvitesEntity(
                userAddress = token,
                remainingInvites = data.remaining,
                maxInvites = data.sent
            )
            val sentInvitesEntity: List<SentInvitesEntity> = data.sentInvites.map {
                SentInvitesEntity(
                    id = it.id,
                    userAddress = token,
                    destinationAddress = it.destinationAddress,
                    destinationName = it.destinationLabel,
                    dateSentAt = it.sentDate,
                    status = it.status
                )
            }
            preferences.saveInvites(invitesEntity, sentInvitesEntity)
            Result.success(Unit)
        } catch (ex: Exception) {
            logError(message = "Failed to send app pass to $contact :(", throwable = ex)
            // Errors are returned, not thrown, with HTTP errors mapped to ApiException where the
            // body allows it.
            Result.failure(ex.asApiErrorIfPossible())
        }
    }

    override fun observeContentReadDate(): Flow<Long?> {
        // Passes 0L as the default, and repeated equal timestamps are dropped.
        return preferences.keyValueStore
            .observeValue(CONTENT_READ_DATE_KEY, 0L, Long::class)
            .distinctUntilChanged()
            .flowOn(scope)
    }

    override suspend fun hasJoinedWaitlist(): Boolean {
        // True only when the token cached by joinWaitlist matches the current auth token, so a
        // different account reads as not joined.
        val contact = getAuthToken()
        val data = applicationStorage.firstValue(WAITLIST_TOKEN_KEY, String::class)
        return contact == data
    }

    override suspend fun setDiscoverContentLastReadDate(timestamp: Long) = withContext(scope) {
        preferences.keyValueStore.putValue(CONTENT_READ_DATE_KEY, timestamp, Long::class)
    }

    override suspend fun markMultiMarketplacePricesViewed() = withContext(scope) {
        preferences.keyValueStore.putValue(MARKETPLACE_PRICES_KEY, true, Boolean::class)
    }

    override suspend fun setLastReviewDate(time: OffsetDateTime) = withContext(scope) {
        // Stored as whole epoch seconds, so sub-second precision and the original offset are
        // dropped. Read back, the value is the same instant at UTC.
        preferences.applicationStorage.putValue(
            REVIEW_TIME_KEY,
            time.toEpochSecond(),
            Long::class
        )
    }

    override suspend fun getLogoutTime(): OffsetDateTime? = withContext(scope) {
        // The stored epoch-second value is converted to UTC; null when no logout time is stored.
        applicationStorage.firstValue(LOGOUT_DATE_KEY, Long::class)?.getOffsetDateTimeFromTimestamp()
    }

    private suspend fun applyWalletAlerts(data: WalletAlertsResponse) {
        // A null global flag leaves the stored one untouched, while each listed wallet is always
        // overwritten.
        data.data.isEnabled?.let { alertsEnabled ->
            preferences.setBoolean(NOTIFICATION_KEY, alertsEnabled)
        }

        data.data.wallets.forEach { alert ->
            walletSource.walletDao.updateAlertEnabled(
                address = alert.address,
                enabled = alert.isAlertEnabled
            )
        }
    }

    /** The application storage, as the login and logout steps name it. */
    val storage: Storage
        get() = applicationStorage

    private val walletStorage: WalletStorage
        get() = walletSource

    /**
     * Short alias used by the waitlist and per-wallet alert code.
     */
    private suspend fun getToken(): String = getAuthToken()

    /**
     * Wraps an exception as a failed Result after the ApiException mapping above.
     */
    private fun failureOf(e: Exception): Result<Unit> = Result.failure(e.asApiErrorIfPossible())

    private fun logError(message: String, throwable: Throwable? = null) {
        // The stack trace is appended only when a throwable is given.
        logcat(LogPriority.ERROR) { if (throwable == null) message else message + "\n" + throwable.asLog() }
    }

    private fun logError(error: Throwable, message: () -> String) {
        logError(message(), error)
    }

    /**
     * This and the seven overrides below all return the auth token from getAuthToken.
     */
    override suspend fun getUserId(): String = getAuthToken()

    override suspend fun getCurrentUserId(): String = getAuthToken()

    override suspend fun currentUserId(): String = getAuthToken()

    override suspend fun getInstallId(): String = getAuthToken()

    override suspend fun getInstallationId(): String = getAuthToken()

    override suspend fun getIdToken(): String? = getAuthToken()

    override suspend fun fetchLoginToken(): String = getAuthToken()

    override suspend fun fetchUsername(): String = getAuthToken()

    /**
     * Re-evaluated whenever the stored wallets, the email or the logout time change.
     */
    override fun userVerificationState(): Flow<Boolean> = combine(
        walletSource.observeWallets(),
        observeEmail(),
        applicationStorage.values(LOGOUT_DATE_KEY, Long::class),
    ) { _, _, _ -> isLoggedIn() }.distinctUntilChanged()

    /**
     * The same flow as userVerificationState, so each collector recomputes isLoggedIn
     * independently.
     */
    override fun isValidUser(): Flow<Boolean> = userVerificationState()

    override suspend fun load(): Boolean = isLoggedIn()

    override fun currentUser(): Flow<String?> = observeEmail()

    /**
     * Syncing is keyed on a stored account id only, regardless of email or wallets.
     */
    override suspend fun shouldSync(): Boolean =
        preferences.keyValueStore.firstValue(ACCOUNT_ID_KEY, String::class) != null

    override suspend fun loginWithWallet(
        userId: String,
        walletAddress: String,
        signature: String,
        message: String?,
    ): LoginResult = coroutineScope {
        // A null message is passed as an empty string. Note the argument order: message comes
        // before signature and walletAddress.
        login(this@DefaultUserRepository, userId, message.orEmpty(), signature, walletAddress)
    }

    override suspend fun loginWithEmail(didToken: String, email: String): Authentication = coroutineScope {
        with(AuthenticateAction(this@DefaultUserRepository, didToken, email)) { authenticate() }
    }

    /** Wallets stored after the last logout count as new for the account. */
    override suspend fun getLastLoginTime(): OffsetDateTime? = getLogoutTime()

    /**
     * The push flag is passed through as the force flag, so true re-registers even an unchanged
     * token.
     */
    override suspend fun registerPushToken(token: String, push: Boolean) = registerMessagingToken(token, push)

    override fun getInvites(userId: String): Flow<InviteList> = observeInstall(userId)

    override suspend fun sync() = syncInvites()

    /**
     * Reads the current stored value once and treats it as epoch seconds in UTC.
     */
    override suspend fun getLastInviteRequestTime(): OffsetDateTime? =
        observeInvitesRequested().first()?.getOffsetDateTimeFromTimestamp()

    override suspend fun setLastInviteRequestTime(time: Long) = setLastInvitesRequested(time)

    override suspend fun joinWaitlist(walletAddress: String?, inviteCode: String?): Result<Unit> =
        coroutineScope {
            try {
                val token = getToken()
                // Null wallet or invite code are sent as empty strings by the extension at the end
                // of the file.
                api.joinWaitlist(token, walletAddress, inviteCode)
                // Written under the same key that hasJoinedWaitlist reads.
                storage.putValue("waitlist-token", token, String::class)
                Result.success(Unit)
            } catch (e: Exception) {
                logError(e) { "Failed to join waitlist for wallet $walletAddress :(" }
                // Mapped first so that the server's error code can be checked.
                val result: Result<Unit> = failureOf(e)
                // the wallet is already on the waitlist, so its token is cached anyway
                if ((result.exceptionOrNull() as? ApiException)?.error?.code == "ALREADY_ON_WAITLIST") {
                    storage.putValue("waitlist-token", getToken(), String::class)
                }
                // Even when the token was cached for an already-waitlisted wallet, the caller
                // still gets the failure.
                result
            }
        }

    override fun observeWalletActivityAlerts(): Flow<WalletAlertsState> = observeWalletAlerts()

    /**
     * Alert sync is tied to the login state computed by isLoggedIn.
     */
    override suspend fun isWalletAlertsSyncEnabled(): Boolean = isLoggedIn()

    override suspend fun setWalletAlerts(enabled: Boolean) = updateUserWalletAlerts(enabled)

    override suspend fun setWalletAddressAlerts(walletAddress: String, enabled: Boolean) =
        updateWalletActivityAlerts(walletAddress, enabled)

    override suspend fun updateWalletActivityAlerts(walletId: String, enabled: Boolean) {
        coroutineScope {
            // A wallet missing from storage is treated as having alerts off. A failure then
            // restores it to false.
            val oldWallet = walletStorage.getWallet(walletId)
            val oldState = oldWallet?.isActivityAlertEnabled ?: false
            try {
                // The local flag is set before the request so the change shows at once.
                walletStorage.updateWallets(walletId, enabled)
                val token = getToken()
                val response = when {
                    enabled -> api.enableWalletAlerts(token, walletId)
                    else -> api.disableWalletAlerts(token, walletId)
                }
                // The server's response then overwrites the global flag and every listed wallet's
                // flag, which may differ from the value just written.
                syncWalletAlerts(response)
            } catch (e: Exception) {
                logError(e) { "Failed to update wallet alerts status to $enabled for wallet $walletId :( Reverting to $oldState" }
                // revert local cache on error
                walletStorage.updateWallets(walletId, oldState)
                // Rethrown after the local flag is restored.
                throw e
            }
        }
    }

    private suspend fun syncWalletAlerts(response: WalletAlertsResponse) = applyWalletAlerts(response)

    /** The ETH price in USD, or null when it can't be fetched. */
    override fun observeEthPrice(): Flow<Double?> = kotlinx.coroutines.flow.flow {
        // Emits a single value and completes, so collectors do not get later price changes. Any
        // failure becomes null.
        emit(runCatching { priceRepository.getEthPrice("USD") }.getOrNull())
    }.flowOn(scope)

    override fun observeUpOnly(): Flow<Boolean> =
        settings.observeValue(UP_ONLY_KEY, false, Boolean::class)

    override fun observeShowUpOnlyIntro(): Flow<Boolean> =
        settings.observeValue(UP_ONLY_INTRO_SEEN_KEY, false, Boolean::class).map { !it }

    override val hideSpamPref: Flow<Boolean>
        get() = settings.observeValue(HIDE_SPAM_KEY, false, Boolean::class)

    /** Privacy mode hides the total value, so it is on while the total is not displayed. */
    override val privacyModePref: Flow<Boolean>
        get() = settings.observeValue(DISPLAY_TOTAL_VALUE_KEY, true, Boolean::class).map { !it }

    /**
     * Stored in epoch seconds through setLastReviewDate.
     */
    override suspend fun saveReviewRequestTime(time: OffsetDateTime) = setLastReviewDate(time)

    /** The last review request time; the epoch when none was made. */
    override fun observeReviewRequestTime(): Flow<OffsetDateTime> =
        observeLastReviewDate().map { it ?: 0L.getOffsetDateTimeFromTimestamp() }

    /** The install date: the pre-review dialog waits a week after it (DefaultReviewManager). */
    override suspend fun lastReviewRequestTime(): OffsetDateTime? = getInstallDate()

    companion object {
        // Sent with every push token registration.
        private const val PLATFORM = "android"
        // Keys into the various storages; some are shared with other readers, such as the waitlist
        // literal written in joinWaitlist.
        private const val INVITES_KEY = "invites-requested"
        private const val LOGOUT_DATE_KEY = "logout-time"
        private const val EMAIL_KEY = "email"
        private const val ACCOUNT_ID_KEY = "account-id"
        private const val WAITLIST_TOKEN_KEY = "waitlist-token"
        private const val FCM_TOKEN_KEY = "fcm-token"
        private const val REVIEW_TIME_KEY = "last-review-date"
        private const val CONTENT_READ_DATE_KEY = "last-content-read-date"
        private const val MARKETPLACE_PRICES_KEY = "marketplace-prices"
        private const val NOTIFICATION_KEY = "wallet_alert"
        private const val UP_ONLY_KEY = "up-only-mode"
        private const val UP_ONLY_INTRO_SEEN_KEY = "up-only-intro-seen"
        private const val HIDE_SPAM_KEY = "hide-spam"
        private const val DISPLAY_TOTAL_VALUE_KEY = "display-total-value"
    }
}

/**
 * first and second let the invite pair be read as (counts, sent list) in observeInstall.
 */
private val InvitesAndRelations.first: InvitesEntity
    get() = invites

private val InvitesAndRelations.second: List<SentInvitesEntity>
    get() = sentInvites

private val InvitesEntity.remainingInvites: Int
    get() = remaining

/**
 * The value reported as maxInvites comes from the entity's sent field, matching the factory below.
 */
private val InvitesEntity.maxInvites: Int
    get() = sent

private val SentInvitesEntity.dateSentAt: OffsetDateTime
    get() = sentDate

/**
 * Copies the stored fields into the display item in the same order as the entity's fields.
 */
private fun SentInvitesEntity.toInviteItem() =
    InviteList.InviteItem(id, destinationAddress, destinationLabel, sentDate, status)

/**
 * Maps the repository's names onto the entity's fields: the user address becomes clientToken, and
 * maxInvites becomes sent.
 */
private fun InvitesEntity(userAddress: String, remainingInvites: Int, maxInvites: Int): InvitesEntity =
    InvitesEntity(clientToken = userAddress, remaining = remainingInvites, sent = maxInvites)

/**
 * Same renaming for sent invites: destinationName goes to destinationLabel and dateSentAt goes to
 * sentDate.
 */
private fun SentInvitesEntity(
    id: Long,
    userAddress: String,
    destinationAddress: String,
    destinationName: String?,
    dateSentAt: OffsetDateTime,
    status: String,
) : SentInvitesEntity = SentInvitesEntity(
    id = id,
    clientToken = userAddress,
    destinationAddress = destinationAddress,
    destinationLabel = destinationName,
    sentDate = dateSentAt,
    status = status,
)

/**
 * Reads the receiver as epoch seconds and fixes the offset at UTC. For example, 3600 becomes
 * 1970-01-01T01:00Z.
 */
private fun Long.getOffsetDateTimeFromTimestamp(): OffsetDateTime =
    OffsetDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneOffset.UTC)

/**
 * Named wrapper used by applyWalletAlerts for the per-wallet flag write.
 */
private suspend fun WalletDao.updateAlertEnabled(address: String, enabled: Boolean): Unit =
    setActivityAlertEnabled(address, enabled)

/**
 * Returns null when the DAO has no wallet at that address.
 */
private suspend fun WalletStorage.getWallet(address: String): WalletEntity? = walletDao.getWallet(address)

private suspend fun WalletStorage.updateWallets(address: String, enabled: Boolean): Unit =
    walletDao.setActivityAlertEnabled(address, enabled)

/**
 * Converts nulls to empty strings before the member call with the same name.
 */
private suspend fun UserApi.joinWaitlist(clientToken: String, wallet: String?, email: String?) =
    joinWaitlist(clientToken, wallet.orEmpty(), email.orEmpty())

/**
 * The extra wallet address routes the call to the per-wallet endpoint rather than the account-wide
 * one used by updateUserWalletAlerts.
 */
private suspend fun UserApi.enableWalletAlerts(accountId: String, walletAddress: String) =
    enableWalletAlertsForWallet(accountId, walletAddress)

private suspend fun UserApi.disableWalletAlerts(accountId: String, walletAddress: String) =
    disableWalletAlertsForWallet(accountId, walletAddress)
