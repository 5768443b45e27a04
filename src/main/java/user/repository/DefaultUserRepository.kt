package user.repository

import app.alerts.WalletAlerts
import app.alerts.WalletAlertsState
import app.balance.dao.WalletStorage
import app.invites.InvitesEntity
import app.invites.SentInvitesEntity
import app.invites2.UserStorage
import app.storage.Storage
import app.user.api.UserApi
import app.user.model.LoginResult
import io.jallatra.error.domain.model.ApiError
import auth3.Authentication
import com.squareup.moshi.Moshi
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.trackEvent
import io.jallatra.error.data.model.ErrorResponse
import io.jallatra.error.domain.model.ApiException
import io.jallatra.user.data.model.InvitesResponse
import io.jallatra.user.data.model.WalletAlertsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import logging.logError
import model.InviteList
import price.repository.PriceRepository
import retrofit2.HttpException
import user.UserRepository
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class DefaultUserRepository(
    val storage: Storage,
    private val scope: CoroutineDispatcher,
    val api: UserApi,
    val preferences: UserStorage,
    val walletStorage: WalletStorage,
    private val settings: Storage,
    private val priceRepository: PriceRepository,
    val analytics: AnalyticsTracker,
    private val moshi: Moshi
) : UserRepository {

    /**
     * Turns an HTTP failure into an ApiException when its error body parses as an ErrorResponse
     * with a non-null reason. In every other case the receiver is returned unchanged.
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
                            // A malformed error body is logged and treated as absent, so error
                            // mapping never throws and falls back to the original exception.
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

        // Reached for non-HTTP exceptions and for a missing response, body, error object or
        // reason.
        return this
    }

    /**
     * Both branches require at least one stored wallet. An email alone is never enough.
     */
    suspend fun isLoggedIn(): Boolean = withContext(scope) {
        // A null wallet list counts as no wallets.
        val hasWallets = walletStorage.walletDao.observeAllWallets().first().orEmpty().isNotEmpty()
        val email = storage.firstValue(EMAIL_KEY, String::class)
        if (email != null) {
            val id = storage.firstValue(ACCOUNT_ID_KEY, String::class)

            id != null && hasWallets
        } else {
            // Without an email, the user only counts as logged in if no logout was recorded
            val data = getLogoutTime()
            data == null && hasWallets
        }
    }

    /** The install id, which the backend takes as the user's client token. */
    suspend fun getAuthToken(): String {
        return preferences.getInstallId()
    }

    suspend fun authToken(): String = getAuthToken()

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
        walletStorage.walletDao.observeAllWallets(),
        storage.values(EMAIL_KEY, String::class),
        storage.values(LOGOUT_DATE_KEY, Long::class),
    ) { _, _, _ -> isLoggedIn() }.distinctUntilChanged()

    override fun isValidUser(): Flow<Boolean> = userVerificationState()

    override suspend fun load(): Boolean = isLoggedIn()

    override suspend fun shouldSync(): Boolean =
        storage.firstValue(ACCOUNT_ID_KEY, String::class) != null

    override suspend fun loginWithWallet(
        userId: String,
        walletAddress: String,
        signature: String,
        message: String?,
    ): LoginResult = coroutineScope {
        login(this@DefaultUserRepository, userId, message.orEmpty(), signature, walletAddress)
    }

    override suspend fun loginWithEmail(didToken: String, email: String): Authentication = coroutineScope {
        with(AuthenticateAction(this@DefaultUserRepository, didToken, email)) { authenticate() }
    }

    override suspend fun getLastLoginTime(): OffsetDateTime? = getLogoutTime()

    override suspend fun logout() = coroutineScope {
        logout(this@DefaultUserRepository)
    }

    override suspend fun syncInvites() {
        // Declared outside the try so the catch block can log it. It stays null if getAuthToken
        // itself throws.
        var authToken: String? = null
        withContext(scope) {
            try {
                val token = getAuthToken()
                authToken = token
                val data = api.fetchInvites(token, false)
                saveInvites(token, data)
            } catch (ex: Exception) {
                logError(ex) { "Failed to sync invites for $authToken :(" }
                // Rethrown after logging, so callers still see the failure.
                throw ex
            }
        }
    }

    override suspend fun sync() = syncInvites()

    override suspend fun setLastInviteRequestTime(time: Long) {
        withContext(scope) {
            storage.putValue(INVITES_KEY, time, Long::class)
        }
    }

    override suspend fun getLastInviteRequestTime(): OffsetDateTime? = withContext(scope) {
        storage.firstValue(INVITES_KEY, Long::class)?.getOffsetDateTimeFromTimestamp()
    }

    override suspend fun joinWaitlist(wallet: String, email: String): Result<Unit> =
        withContext(scope) {
            try {
                val token = getAuthToken()
                api.joinWaitlist(token, wallet, email)
                // Cached only after joinWaitlist returns, so a failed call leaves the stored token
                // unchanged.
                storage.putValue(WAITLIST_TOKEN_KEY, token, String::class)
                analytics.trackEvent("waitlistJoin", "wallet" to wallet)
                Result.success(Unit)
            } catch (e: Exception) {
                logError(e) { "Failed to join waitlist for wallet $wallet :(" }
                analytics.trackEvent("waitlistJoinFailed", "wallet" to wallet)
                val result: Result<Unit> = Result.failure(e.asApiErrorIfPossible())
                // the wallet is already on the waitlist, so its token is cached anyway
                if ((result.exceptionOrNull() as? ApiException)?.error?.code == "ALREADY_ON_WAITLIST") {
                    storage.putValue(WAITLIST_TOKEN_KEY, getAuthToken(), String::class)
                }
                result
            }
        }

    override fun currentUser(): Flow<String?> {
        return storage.values(EMAIL_KEY, String::class)
            .map { it as String? }
            .flowOn(scope)
    }

    override fun getInvites(userId: String): Flow<InviteList> {
        // Duplicate emissions are dropped before mapping, so an unchanged invite set is not
        // re-sorted. Invites are listed newest first.
        return preferences.inviteSource.observeInvites(userId).filterNotNull().distinctUntilChanged()
            .map { data ->
                InviteList(
                    available = data.invites.remaining,
                    shared = data.invites.sent,
                    invites = data.sentInvites.sortedByDescending { it.sentDate }.map {
                        InviteList.InviteItem(it.id, it.destinationAddress, it.destinationLabel, it.sentDate, it.status)
                    }
                )
            }
            .flowOn(scope)
    }

    /**
     * Skips the network call when the token matches the stored one, unless push is set.
     */
    override suspend fun registerPushToken(token: String, push: Boolean) {
        val currentToken = storage.firstValue(FCM_TOKEN_KEY, String::class)
        if (!push && token == currentToken) {
            return
        }

        val userToken = getAuthToken()
        try {
            api.registerPushToken(userToken, token, PLATFORM)
            // Saved only after the server accepts it, so a failed registration is retried on the
            // next call even without push.
            storage.putValue(FCM_TOKEN_KEY, token, String::class)
        } catch (ex: Exception) {
            // Failures are logged and swallowed; callers are not told.
            logError(ex) { "Failed to register messaging token $token for user $userToken :(" }
        }
    }

    override suspend fun saveReviewRequestTime(time: OffsetDateTime) = withContext(scope) {
        storage.putValue(
            REVIEW_TIME_KEY,
            time.toEpochSecond(),
            Long::class
        )
    }

    override fun observeReviewRequestTime(): Flow<OffsetDateTime> {
        // 0 is the default for "never reviewed" and maps to the epoch.
        return storage.values(REVIEW_TIME_KEY, 0L, Long::class)
            .map { value -> (value as Long).getOffsetDateTimeFromTimestamp() }
            .flowOn(scope)
    }

    override suspend fun lastReviewRequestTime(): OffsetDateTime? = withContext(scope) {
        storage.firstValue(REVIEW_TIME_KEY, Long::class)?.getOffsetDateTimeFromTimestamp()
    }

    override fun observeWalletActivityAlerts(): Flow<WalletAlertsState> =
        combine(
            preferences.observeBoolean(NOTIFICATION_KEY),
            walletStorage.walletDao.observeAllWallets()
        ) { alertsEnabled, wallets ->
            WalletAlertsState(
                wallets = wallets.orEmpty().map { wallet -> WalletAlerts(wallet.walletAddress, wallet.isActivityAlertEnabled ?: false) },
                globalEnabled = alertsEnabled
            )
        }.distinctUntilChanged().flowOn(scope)

    /** The wallet alerts live on the account, so they are synced only while one is signed in. */
    override suspend fun isWalletAlertsSyncEnabled(): Boolean = shouldSync()

    private suspend fun accountId(): String =
        requireNotNull(storage.firstValue(ACCOUNT_ID_KEY, String::class)) { "No account signed in" }

    /**
     * Server state is applied locally. Any failure is logged and rethrown.
     */
    override suspend fun syncWalletAlerts() = withContext(scope) {
        try {
            val alerts = api.fetchWalletAlertsStatus(accountId())
            applyWalletAlerts(alerts)
        } catch (ex: Exception) {
            logError(ex) { "Failed to get and sync wallet alerts status :(" }
            throw ex
        }
        Unit
    }

    override suspend fun setWalletAlerts(enabled: Boolean) = withContext(scope) {
        val alertEnabled = preferences.saveBoolean(NOTIFICATION_KEY, false) ?: false
        try {
            // The flag is set before the network call so observers see the change at once. The
            // catch block restores alertEnabled if the request fails.
            preferences.setBoolean(NOTIFICATION_KEY, enabled)
            val accountId = accountId()
            if (enabled) {
                api.enableWalletAlerts(accountId)
            } else {
                api.disableWalletAlerts(accountId)
            }
        } catch (ex: Exception) {
            logError(ex) { "Failed to update wallet alerts status to $enabled :( Reverting to $alertEnabled" }
            preferences.setBoolean(NOTIFICATION_KEY, alertEnabled)
            // Rethrown after the revert, so the caller learns the change did not stick.
            throw ex
        }
        Unit
    }

    override suspend fun setWalletAddressAlerts(walletAddress: String, enabled: Boolean) {
        withContext(scope) {
            val oldWallet = walletStorage.walletDao.getWallet(walletAddress)
            // A missing wallet or unset flag counts as disabled, so a failure restores false.
            val oldState = oldWallet?.isActivityAlertEnabled ?: false
            try {
                // The local flag changes before the network call and is put back in the catch
                // below if any later step fails.
                walletStorage.walletDao.setActivityAlertEnabled(walletAddress, enabled)
                val accountId = accountId()
                val response = when {
                    enabled -> api.enableWalletAlertsForWallet(accountId, walletAddress)
                    else -> api.disableWalletAlertsForWallet(accountId, walletAddress)
                }
                applyWalletAlerts(response)
            } catch (e: Exception) {
                logError(e) { "Failed to update wallet alerts status to $enabled for wallet $walletAddress :( Reverting to $oldState" }
                // revert local cache on error
                walletStorage.walletDao.setActivityAlertEnabled(walletAddress, oldState)
                // Rethrown, unlike joinWaitlist, so callers see the failure after the revert.
                throw e
            }
        }
    }

    override suspend fun hasSeenMultiMarketplacePrices() = withContext(scope) {
        // False until markMultiMarketplacePricesViewed stores true.
        storage.getValue(MARKETPLACE_PRICES_KEY, false, Boolean::class) as Boolean
    }

    override suspend fun sendAppPass(wallet: String): Result<Unit> = withContext(scope) {
        try {
            val token = getAuthToken()
            // The reply carries the updated invite summary and sent list, which replace the local
            // copies.
            val data = api.sendInvite(token, wallet)
            saveInvites(token, data)
            Result.success(Unit)
        } catch (ex: Exception) {
            logError(ex) { "Failed to send app pass to $wallet :(" }
            Result.failure(ex.asApiErrorIfPossible())
        }
    }

    /** The ETH price in USD, or null when it can't be fetched. */
    override fun observeEthPrice(): Flow<Double?> = kotlinx.coroutines.flow.flow {
        emit(runCatching { priceRepository.getEthPrice("USD") }.getOrNull())
    }.flowOn(scope)

    override fun observeUpOnly(): Flow<Boolean> =
        settings.values(UP_ONLY_KEY, false, Boolean::class).map { it as Boolean }

    override fun observeShowUpOnlyIntro(): Flow<Boolean> =
        settings.values(UP_ONLY_INTRO_SEEN_KEY, false, Boolean::class).map { !(it as Boolean) }

    override val hideSpamPref: Flow<Boolean>
        get() = settings.values(HIDE_SPAM_KEY, false, Boolean::class).map { it as Boolean }

    /** Privacy mode hides the total value, so it is on while the total is not displayed. */
    override val privacyModePref: Flow<Boolean>
        get() = settings.values(DISPLAY_TOTAL_VALUE_KEY, true, Boolean::class).map { !(it as Boolean) }

    suspend fun markMultiMarketplacePricesViewed() = withContext(scope) {
        storage.putValue(MARKETPLACE_PRICES_KEY, true, Boolean::class)
    }

    suspend fun getLogoutTime(): OffsetDateTime? = withContext(scope) {
        // Null when no logout has ever been recorded.
        storage.firstValue(LOGOUT_DATE_KEY, Long::class)?.getOffsetDateTimeFromTimestamp()
    }

    private suspend fun saveInvites(token: String, data: InvitesResponse) {
        val invitesEntity = InvitesEntity(
            clientToken = token,
            remaining = data.remaining,
            sent = data.sent
        )
        val sentInvitesEntity: List<SentInvitesEntity> = data.sentInvites.map {
            SentInvitesEntity(
                id = it.id,
                clientToken = token,
                destinationAddress = it.destinationAddress,
                destinationLabel = it.destinationLabel,
                sentDate = it.sentDate,
                status = it.status
            )
        }
        preferences.saveInvites(invitesEntity, sentInvitesEntity)
    }

    private suspend fun applyWalletAlerts(data: WalletAlertsResponse) {
        // A null isEnabled leaves the stored global flag as it is. Per-wallet flags are applied
        // regardless.
        data.data.isEnabled?.let { alertsEnabled ->
            preferences.setBoolean(NOTIFICATION_KEY, alertsEnabled)
        }

        data.data.wallets.forEach { alert ->
            walletStorage.walletDao.setActivityAlertEnabled(alert.address, alert.isAlertEnabled)
        }
    }

    private fun Long.getOffsetDateTimeFromTimestamp(): OffsetDateTime =
        OffsetDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneOffset.UTC)

    companion object {
        /**
         * Sent with the push token so the server knows the platform.
         */
        private const val PLATFORM = "android"
        private const val INVITES_KEY = "invites-requested"
        private const val LOGOUT_DATE_KEY = "logout-time"
        private const val EMAIL_KEY = "email"
        private const val ACCOUNT_ID_KEY = "account-id"
        private const val WAITLIST_TOKEN_KEY = "waitlist-token"
        private const val FCM_TOKEN_KEY = "fcm-token"
        private const val REVIEW_TIME_KEY = "last-review-date"
        private const val MARKETPLACE_PRICES_KEY = "marketplace-prices"
        private const val NOTIFICATION_KEY = "wallet_alert"
        private const val UP_ONLY_KEY = "up-only-mode"
        private const val UP_ONLY_INTRO_SEEN_KEY = "up-only-intro-seen"
        private const val HIDE_SPAM_KEY = "hide-spam"
        private const val DISPLAY_TOTAL_VALUE_KEY = "display-total-value"
    }
}
