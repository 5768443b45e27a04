package user.repository

import app.alerts.WalletAlertsState
import app.balance.dao.WalletStorage
import app.cache.AppCache
import app.collections.CollectionQueries
import app.config.AppConfig
import io.jallatra.error.domain.model.ApiError
import app.invites.InvitesEntity
import app.invites.SentInvitesEntity
import app.invites2.UserStorage
import app.session.SessionStore
import app.storage.Storage
import app.user.api.UserApi
import app.user.domain.UserRepository
import app.user.model.InviteList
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
import java.time.OffsetDateTime

internal class DefaultUserRepository(
    private val applicationStorage: Storage,
    private val scope: CoroutineDispatcher,
    private val api: UserApi,
    private val preferences: UserStorage,
    private val walletSource: WalletStorage,
    private val cache: AppCache,
    private val config: AppConfig,
    private val network: CollectionQueries,
    private val sessionStore: SessionStore,
    private val analytics: AnalyticsTracker,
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
    override suspend fun isLoggedIn(): Boolean = withContext(scope) {
        // A null wallet list counts as no wallets.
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

    override suspend fun getAuthToken(): String {
        return preferences.getAuthToken()
    }

    override suspend fun signIn(
        id: String,
        token: String,
        session: String,
        signature: String
    ) = withContext(scope) {
        // Lowercasing gives the session store, analytics and network the same key for one address,
        // so "0xAB" and "0xab" map to "0xab".
        val address = id.lowercase()
        sessionStore.putSession(address = address, value = session)
        // Only fills analytics identity when none is set, so an identity set earlier is kept.
        analytics.setUserEmailIfUnset(address)
        analytics.setUserIdIfUnset(address)
        preferences.saveAuthToken(token)
        network.updateAddresses(address)
        Unit
    }

    /**
     * The remote unlink runs only when both an address and an account id are stored. Its failure
     * is logged and swallowed so the local logout always completes.
     */
    override suspend fun logout() = withContext(scope) {
        val data = firstValue()?.address
        val accountId = applicationStorage.firstValue(ACCOUNT_ID_KEY, String::class)
        if (data != null && accountId != null) {
            try {
                api.logout(accountId)
            } catch (ex: Exception) {
                logError("Failed to unlink firebase from $accountId for $data :(", ex)
            }
        }

        // Stored as epoch seconds; getLogoutTime converts it back. isLoggedIn uses this to treat
        // email-less users as logged out.
        applicationStorage.putValue(LOGOUT_DATE_KEY, OffsetDateTime.now().toEpochSecond(), Long::class)
        network.wipePrivatePrices()
        preferences.clearAlarms()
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
            } catch (ex: Exception) {
                logError("Failed to sync invites for $authToken :(", ex)
                // Rethrown after logging, so callers still see the failure.
                throw ex
            }
        }
    }


    override suspend fun setLastInvitesRequested(time: Long) {
        withContext(scope) {
            preferences.keyValueStore.putValue(INVITES_KEY, time, Long::class)
        }
    }

    /**
     * Never throws for request failures; they are reported through Result. A server reply with
     * success false becomes a generic failure, and exceptions go through asApiErrorIfPossible.
     */
    override suspend fun joinWaitlist(email: String, source: String): Result<Unit> =
        withContext(scope) {
            try {
                val data = api.joinWaitlist(email, source)
                if (data.success) {
                    val account = data.account
                    // A successful reply without account data is still treated as success. Only
                    // the account update is skipped.
                    if (account == null) {
                        logError("Response for joinWaitlist didn't contain account data :(")
                    } else {
                        preferences.updateAccountFrom(
                            account.firebaseId,
                            account.email,
                            data.nextInstallNumber
                        )
                    }
                    applicationStorage.putValue(WAITLIST_TOKEN_KEY, email, String::class)
                    // A null joined flag is counted as an existing subscription, not a fresh one.
                    val status = if (data.joined == true) {
                        WaitlistStatus.FRESH_SUBSCRIBE
                    } else {
                        WaitlistStatus.SUBSCRIBED
                    }
                    analytics.sendEvent(AnalyticsEvent.WaitlistJoin(status))
                    Result.success(Unit)
                } else {
                    logError(message = "Failed to join waitlist for contact $email :(")
                    analytics.sendEvent(AnalyticsEvent.WaitlistJoin(WaitlistStatus.FAILURE))
                    Result.failure(Exception("unable-to-join-waitlist"))
                }
            } catch (ex: Exception) {
                logError("Failed to join waitlist for $email :(", ex)
                analytics.sendEvent(AnalyticsEvent.WaitlistJoin(WaitlistStatus.FAILURE))
                Result.failure(ex.asApiErrorIfPossible())
            }
        }

    override fun observeEmail(): Flow<String?> {
        return preferences.keyValueStore.values(EMAIL_KEY, String::class)
            .flowOn(scope)
    }

    override fun observeInstall(installId: String): Flow<InviteList> {
        // Duplicate emissions are dropped before mapping, so an unchanged invite set is not
        // re-sorted. Invites are listed newest first.
        return preferences.inviteSource.observeInvites(installId).distinctUntilChanged()
            .map { data ->
                InviteList(
                    remainingInvites = data.first.remainingInvites,
                    maxInvites = data.first.maxInvites,
                    invites = data.second.sortedByDescending { it.dateSentAt }
                )
            }
            .flowOn(scope)
    }

    /**
     * Skips the network call when the token matches the stored one, unless force is set.
     */
    override suspend fun registerMessagingToken(token: String, force: Boolean) {
        val currentToken = applicationStorage.firstValue(FCM_TOKEN_KEY, String::class)
        if (!force && token == currentToken) {
            return
        }

        val userToken = getAuthToken()
        try {
            api.registerPushToken(userToken, token, PLATFORM)
            // Saved only after the server accepts it, so a failed registration is retried on the
            // next call even without force.
            applicationStorage.putValue(FCM_TOKEN_KEY, token, String::class)
        } catch (ex: Exception) {
            // Failures are logged and swallowed; callers are not told.
            logError("Failed to register messaging token $token for user $userToken :(", ex)
        }
    }

    override suspend fun updateAccount(name: String, email: String?) = withContext(scope) {
        // With no stored address the request is sent with an empty string.
        val token = firstValue()?.address
        updateAccount(
            UpdateAccountRequest(
                address = token.orEmpty(),
                firebaseId = name,
                notifications = null,
                source = null,
                ignoreAddress = null,
                email = email
            )
        ).onSuccess {
            // A null or empty account id leaves the stored one untouched.
            if (!it.accountId.isNullOrEmpty()) {
                applicationStorage.putValue(ACCOUNT_ID_KEY, it.accountId, String::class)
            }

            // A null or empty email leaves the saved email and analytics identity unchanged.
            if (!email.isNullOrEmpty()) {
                preferences.saveEmail(email)
                analytics.setUserEmailIfUnset(email)
                analytics.setUserIdIfUnset(email)
            }
        }.onFailure { ex ->
            logError(message = "Failed to update account to $name for user $token", throwable = ex)
            // Rethrown after logging, so the local writes above happen only on success.
            throw ex
        }
    }

    override suspend fun setWalletAlert(address: String, state: Boolean) =
        withContext(scope) {
            val token = firstValue()?.address
            updateAccount(
                UpdateAccountRequest(
                    address = token.orEmpty(),
                    firebaseId = null,
                    notifications = Alert(address = address, enabled = state),
                    source = null,
                    ignoreAddress = null,
                    email = null
                )
            ).onSuccess {
                // The local alert flag changes only after the server accepted the change.
                walletSource.walletDao.updateAlertEnabled(address, state)
            }.onFailure { ex ->
                logError(
                    "Failed to update wallet alert state $state for $address and user $token",
                    ex
                )
                throw ex
            }
            Unit
        }

    override fun observeLastReviewDate(): Flow<OffsetDateTime?> {
        // 0 is the default for "never reviewed" and maps to null.
        return preferences.applicationStorage.observeValue(REVIEW_TIME_KEY, 0, Int::class)
            .map { value ->
                if (value != 0) {
                    value.toLong().getOffsetDateTimeFromTimestamp()
                } else {
                    null
                }
            }.flowOn(scope)
    }

    override fun observeInvitesRequested(): Flow<Long?> {
        return preferences.keyValueStore.values(INVITES_KEY, Long::class)
            .flowOn(scope)
    }

    override fun observeWalletAlerts(): Flow<WalletAlertsState> = combine(
        preferences.observeBoolean(NOTIFICATION_KEY), walletSource.observeWallets()
    ) { state, accounts ->
        WalletAlertsState(accounts)
    }.distinctUntilChanged().flowOn(scope)

    /**
     * Server state is applied locally. Any failure is logged and rethrown.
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
        Unit
    }

    override suspend fun updateUserWalletAlerts(state: Boolean) = withContext(scope) {
        val alertEnabled = preferences.saveBoolean(NOTIFICATION_KEY, false)
        try {
            // The flag is set before the network call so observers see the change at once. The
            // catch block restores alertEnabled if the request fails.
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
            // Rethrown after the revert, so the caller learns the change did not stick.
            throw ex
        }
        Unit
    }

    override suspend fun getInstallDate(): OffsetDateTime? = withContext(scope) {
        preferences.getInstallDate()
    }

    override suspend fun hasSeenMultiMarketplacePrices() = withContext(scope) {
        // False until markMultiMarketplacePricesViewed stores true.
        preferences.keyValueStore.getValue(MARKETPLACE_PRICES_KEY, false, Boolean::class)
    }

    override suspend fun sendAppPass(contact: String): Result<Unit> = withContext(scope) {
        try {
            val token = getAuthToken()
            // The reply carries the updated invite summary and sent list, which replace the local
            // copies.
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
            Result.failure(ex.asApiErrorIfPossible())
        }
    }

    override fun observeContentReadDate(): Flow<Long?> {
        return preferences.keyValueStore
            .observeValue(CONTENT_READ_DATE_KEY, 0L, Long::class)
            .distinctUntilChanged()
            .flowOn(scope)
    }

    override suspend fun hasJoinedWaitlist(): Boolean {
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
        preferences.applicationStorage.putValue(
            REVIEW_TIME_KEY,
            time.toEpochSecond(),
            Long::class
        )
    }

    override suspend fun getLogoutTime(): OffsetDateTime? = withContext(scope) {
        // Null when no logout has ever been recorded.
        applicationStorage.firstValue(LOGOUT_DATE_KEY, Long::class)?.getOffsetDateTimeFromTimestamp()
    }

    private suspend fun applyWalletAlerts(data: WalletAlertsResponse) {
        // A null isEnabled leaves the stored global flag as it is. Per-wallet flags are applied
        // regardless.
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
        private const val CONTENT_READ_DATE_KEY = "last-content-read-date"
        private const val MARKETPLACE_PRICES_KEY = "marketplace-prices"
        private const val NOTIFICATION_KEY = "wallet_alert"
    }
}
