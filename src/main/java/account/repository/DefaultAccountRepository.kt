/*
 * Implements AuthRepository over a remote account API and local stores: it validates and claims
 * usernames, fetches the Twitter sign-in URL and token, and copies the server account into the
 * wallet, collection, settings and profile stores. Store reads, store writes and network calls run
 * on ioDispatcher, through withContext or flowOn. State is shared through the stores. fetchProfile
 * writes the account id that getAccessToken and observeToken read. validateUsername stores a
 * pending username that observeDeviceId emits and a successful claim clears. The alert opt-outs
 * saved by fetchProfile feed observeUser's counts.
 */
package account.repository

import app.collection.model.CollectionAlertSetting

import account.api.AccountApi

import auth.AuthRepository

import app.collections.repository.CollectionsRepository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import errors.ThrowableUtils

import io.jallatra.account.data.model.UsernameClaimRequest
import io.jallatra.account.data.model.UsernameClaimResponse
import io.jallatra.account.data.model.UsernameValidateResponse

import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.logEvent

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.auth.model.UsernameValidation

import logcat.LogPriority
import logcat.LogPriority as b_2
import logcat.LogcatLogger as c_2
import logcat.asLog
import logcat.logcat

import logging.LogTags
import logging.LogTags as f4_2
import logging.instance

import app.auth.model.AuthToken
import app.auth.model.OwnedCollectionAlerts
import app.auth.model.OwnedCollectionAlerts.WalletCollectionPriceAlert
import app.auth.model.Profile
import model.TwitterChallenge
import app.auth.model.OwnershipMethod
import app.auth.model.UsernameClaim

import io.jallatra.error.domain.model.ApiError

import profile.ProfileEntity

import retrofit2.HttpException

import app.settings3.DefaultSettingsRepository as SettingsDataSource

import app.invites2.UserStorage

import app.discover.repository.FeedRepository as ProfileStore

import username.UsernameMapper
import app.auth.model.UsernameValidation as UsernameUiState

import wallet.data.WalletDataSource

/**
 * Every field is a constructor val, so the repository keeps no state of its own and all shared
 * state lives in the injected stores.
 */
class DefaultAccountRepository(
    private val api: AccountApi,
    private val profileStore: ProfileStore,
    private val localStore: UserStorage,
    private val walletStore: WalletDataSource,
    private val collectionStore: CollectionsRepository,
    private val settingsStore: SettingsDataSource,
    private val moshi: Moshi,
    private val analytics: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher,
) : AuthRepository {

    /**
     * Returns the account id that fetchProfile last stored, or null before any sync has stored
     * one.
     */
    override suspend fun getAccessToken(): String? = withContext(ioDispatcher) {
        localStore.getAccountId()
    }

    /**
     * Emits the stored account id and then each change to it; flowOn moves only the upstream reads
     * to ioDispatcher, so the collector keeps its own context.
     */
    override fun observeToken(): Flow<String?> {
        return localStore.observeAccountId().flowOn(ioDispatcher)
    }

    /**
     * Emits the pending username stored by validateUsername; it becomes null after
     * submitTwitterToken succeeds.
     */
    override fun observeDeviceId(): Flow<String?> {
        return localStore.observePendingUsername().flowOn(ioDispatcher)
    }

    /**
     * distinctUntilChanged runs before map, so an entity equal to the previous one is dropped.
     * Only the username is carried into Profile, and a null entity stays null.
     */
    override fun observeSession(): Flow<Profile?> {
        return profileStore.observeProfile()
            .distinctUntilChanged()
            .map { profile -> profile?.let { Profile(username = it.username) } }
            .flowOn(ioDispatcher)
    }

    /**
     * For each wallet, counts the collections it holds and how many of them still have price
     * alerts on, alongside the global owned-collection alert switch.
     */
    override fun observeUser(): Flow<OwnedCollectionAlerts> {
        // Observe these data sources
        val isOwnedCollectionAlertEnabled = localStore.observeOwnedCollectionPriceAlertEnabled()
        val wallets = walletStore.observeWallets(null)
        val collections = collectionStore.collections(false)
        val collectionsAlerts = collectionStore.collectionsWithAlerts()

        // combine emits nothing until each of the four flows has emitted once, then rebuilds the
        // whole result whenever any one of them emits.
        return combine(
            isOwnedCollectionAlertEnabled,
            wallets,
            collections,
            collectionsAlerts,
        ) { enabled, wallets, collections, alerts ->
            OwnedCollectionAlerts(
                walletCollectionPriceAlerts = wallets.map { wallet ->
                    // Find total collections for this wallet
                    val totalCollections = collections.filter { collection ->
                        collection.walletInfo.any { it.address == wallet.address }
                    }

                    // Find collection alerts for this collection in this wallet
                    val enabledCollections = totalCollections.filter { collection ->
                        alerts.find { it.slug == collection.slug }?.enabled != false
                    }

                    // Example: a wallet whose address appears in the walletInfo of 3 collections,
                    // one of which has an alert setting with enabled false, gives totalCollections
                    // 3 and enabledCollections 2. A collection with no alert setting counts as
                    // enabled, because find returns null and null != false. A collection listed
                    // under two wallets is counted for both.
                    WalletCollectionPriceAlert(
                        address = wallet.address,
                        enabled = wallet.isOwnedCollectionsAlertsEnabled,
                        totalCollections = totalCollections.size,
                        enabledCollections = enabledCollections.size,
                    )
                },
                enabled = enabled,
            )
        }.distinctUntilChanged().flowOn(ioDispatcher)
    }

    /**
     * Only stores the token under the push-token key; no API call is made here.
     */
    override suspend fun setPushToken(token: String) {
        withContext(ioDispatcher) {
            localStore.setPushToken(token)
        }
    }

    /**
     * Sends the claim with an ownership method only when challenge is an OwnershipMethod.Twitter.
     * On success it logs analytics, saves the username as the profile and clears the pending
     * username. On failure it logs and reports the error: a 400 is returned as a UsernameClaim
     * carrying the server's message, and every other error is rethrown.
     */
    override suspend fun submitTwitterToken(username: String, challenge: TwitterChallenge?): UsernameClaim {
        return withContext(ioDispatcher) {
                    try {
                        val ownershipMethod = if (challenge is OwnershipMethod.Twitter) {
                            // A null accessToken throws inside the try, so the catch logs and
                            // reports it and then rethrows it like any non-HTTP error.
                            UsernameClaimRequest.OwnershipMethod(
                                accessToken = challenge.accessToken
                                    ?: throw IllegalArgumentException("Twitter ownership method requires challenge"),
                                method = challenge.provider
                            )
                        } else {
                            null
                        }
                        val response = api.claimUsername(
                            UsernameClaimRequest(username = username, ownershipMethod = ownershipMethod),
                        )

                        // A claim made with a challenge logs both usernameClaimChallengeSuccess
                        // and usernameClaimSuccess.
                        if (challenge != null) {
                            analytics.logEvent("usernameClaimChallengeSuccess")
                        }

                        analytics.logEvent("usernameClaimSuccess", "username" to username)
                        // Set username for analytics
                        analytics.setUserProperty("username", username)
                        // Store the claimed username as the profile
                        profileStore.setProfile(ProfileEntity(username))
                        // Clearing the pending username ends the validate-then-claim flow, so
                        // observeDeviceId emits null after a successful claim.
                        localStore.setPendingUsername(null)

                        UsernameClaim(message = response.data.message)
                    } catch (error: Exception) {
                        logcat(LogPriority.ERROR) { "Failed to claim username :(\n${error.asLog()}" }
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        // The tag key is set only for this report and reset to an empty string in
                        // finally, so later reports don't carry it, even if recordException
                        // throws.
                        try {
                            crashlytics.setCustomKey("tag", LogTags.get(this))
                            crashlytics.log("Failed to claim username :(")
                            crashlytics.recordException(error)
                        } finally {
                            crashlytics.setCustomKey("tag", "")
                        }
                        if (challenge != null) {
                            analytics.logEvent("usernameClaimChallengeFailure")
                        }
                        analytics.logEvent("usernameClaimFailure", "username" to username)

                        when (error) {
                            is HttpException -> {
                                // Only a 400 becomes a result. A missing response, a missing body
                                // or JSON that fails to parse leaves list null, so the returned
                                // ApiError then has a null message instead of the call failing.
                                if (error.code() == 400) {
                                    // Attempt to read the message from the error body
                                    val list = error.response()?.run {
                                        val adapter = moshi.adapter(UsernameClaimResponse::class.java)
                                        // string() consumes the error body, so it can be read only
                                        // once.
                                        val body = errorBody()?.string()
                                        body?.let {
                                            try {
                                                adapter.fromJson(it)
                                            } catch (e: Exception) {
                                                logcat(LogPriority.ERROR) { e.asLog() }
                                                null
                                            }
                                        }
                                    }

                                    // return@withContext leaves the withContext block with this
                                    // value and skips the rethrow below.
                                    return@withContext UsernameClaim(
                                        error = ApiError(null, list?.data?.message)
                                    )
                                } else {
                                    throw error
                                }
                            }

                            else -> throw error
                        }
                    }

            }
    }

    /**
     * Returns the Twitter authorization URL from getTwitterAuthorization and stores nothing.
     * Failures are logged, reported and rethrown.
     */
    override suspend fun refreshToken(): String {
        return withContext(ioDispatcher) {
                    try {
                        val response = api.getTwitterAuthorization()
                        response.data.url
                    } catch (error: Exception) {
                        logcat(LogPriority.ERROR) { "Failed to get Twitter auth url :(\n${error.asLog()}" }
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        try {
                            crashlytics.setCustomKey("tag", LogTags.get(this))
                            crashlytics.log("Failed to get Twitter auth url :(")
                            crashlytics.recordException(error)
                        } finally {
                            crashlytics.setCustomKey("tag", "")
                        }

                        throw error
                    }

            }
    }

    /**
     * Sends accountId to exchangeTwitterToken and returns the access token with the profile
     * username, persisting nothing. Twitter.exchange wraps this call in a Result.
     */
    override suspend fun fetchAccount(accountId: String): AuthToken {
        return withContext(ioDispatcher) {
                    try {
                        val response = api.exchangeTwitterToken(accountId)
                        AuthToken(
                            accessToken = response.data.accessToken,
                            profileUsername = response.data.profile.username
                        )
                    } catch (error: Exception) {
                        logcat(LogPriority.ERROR) { "Failed to exchange token :(\n${error.asLog()}" }
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        try {
                            crashlytics.setCustomKey("tag", LogTags.get(this))
                            crashlytics.log("Failed to exchange token :(")
                            crashlytics.recordException(error)
                        } finally {
                            crashlytics.setCustomKey("tag", "")
                        }

                        throw error
                    }
            }
    }

    /**
     * Copies the server account into the local stores in a fixed order. There is no rollback: if
     * any step throws, the writes already made stay in place, the later steps are skipped, and the
     * error is rethrown after reporting.
     */
    override suspend fun fetchProfile() {
        return withContext(ioDispatcher) {
            try {
                // The install id is read before the network call and passed to every sync as the
                // device id.
                val deviceId = localStore.getInstallId()

                val accountResponse = api.getAccount()
                // This is the id that getAccessToken and observeToken return; it is stored before
                // any other sync runs.
                localStore.setAccountId(accountResponse.data.accountId)

                walletStore.syncWallets(accountResponse.data.wallets, deviceId)

                collectionStore.syncHiddenCollections(deviceId, accountResponse.data.hiddenCollections)

                settingsStore.syncUserSettings(accountResponse.data.settings, deviceId)

                // Each opt-out becomes a setting with priceAlertEnabled false, which observeUser
                // then counts as disabled for that collection.
                collectionStore.saveCollectionAlerts(accountResponse.data.collectionAlertOptOuts.map {
                    CollectionAlertSetting(
                        collectionId = it.collectionId,
                        priceAlertEnabled = false
                    )
                })

                val profile = accountResponse.data.profile
                // When the account has no profile, fetchDiscover is called instead and no profile
                // entity is written.
                if (profile == null) {
                    profileStore.fetchDiscover()
                } else {
                    profileStore.setProfile(ProfileEntity(profile.username))
                }

            } catch (error: Exception) {
                logcat(LogPriority.ERROR) { "Failed to sync account data :(\n${error.asLog()}" }
                val crashlytics = FirebaseCrashlytics.getInstance()
                try {
                    crashlytics.setCustomKey("tag", LogTags.get(this))
                    crashlytics.log("Failed to sync account data :(")
                    crashlytics.recordException(error)
                } finally {
                    crashlytics.setCustomKey("tag", "")
                }
                throw error
            }
        }
    }

    /**
     * Validates a username with the API.
     *
     * On success: returns the mapped state.
     * On a 400 response: returns the state mapped from the error body, or throws
     * IOException if no error body could be read.
     * On any other error: rethrows it.
     *
     * The username is stored as pending after a successful call and after a 400 response.
     */
    suspend fun validateUsername(username: String): UsernameUiState = coroutineScope {
        try {
            // The pending username is stored only after the mapping succeeds; an exception thrown
            // by the mapping lands in the catch and, not being an HttpException, is rethrown.
            val result = UsernameMapper.toUsernameModel(api.validateUsername(username))
                .also { localStore.setPendingUsername(username) }
            result
        } catch (e: Exception) {
            val priority = b_2.ERROR
            // Log only if the installed logger accepts this priority
            val logger = c_2.a_2.b
            // The message, including the full stack trace string, is built only when the logger
            // accepts ERROR.
            if (logger.a(priority)) {
                logger.b(priority, f4_2.v0(this), "Failed to validate username :(\n" + ThrowableUtils.stackTraceString(e))
            }
            // Report to the crash reporter under this scope's tag, then clear the tag
            val reporter = FirebaseCrashlytics.getInstance()
            try {
                reporter.c("tag", LogTags.tagOf(this))
                reporter.a("Failed to validate username :(")
                reporter.b(e)
            } finally {
                reporter.c("tag", "")
            }
            // A 400 carries a validation answer in its body, which is parsed as
            // UsernameValidateResponse and mapped like a success. setPendingUsername sits on the
            // nullable chain, so the name is stored even when no body could be parsed, just before
            // the IOException is thrown.
            if (e is HttpException && e.code() == 400) {
                val result = e.response()
                    ?.let { response ->
                        val adapter = moshi.adapter(UsernameValidateResponse::class.java)
                        response.errorBody()?.string()?.let { body ->
                            try {
                                adapter.fromJson(body)
                            } catch (parseError: Exception) {
                                val parseLogger = c_2.a_2.b
                                if (parseLogger.a(priority)) {
                                    // The parse failure is logged under the tag of the response
                                    // object, not the scope's tag.
                                    parseLogger.b(priority, f4_2.v0(response), ThrowableUtils.stackTraceString(parseError))
                                }
                                null
                            }
                        }
                    }
                    ?.let { UsernameMapper.toUsernameModel(it) }
                    .also { localStore.setPendingUsername(username) }
                if (result != null) result
                else throw IOException("Invalid error response")
            } else throw e
        }
    }

    /** The username waiting to be claimed: the one last validated. */
    fun observeAccount(): Flow<String?> = observeDeviceId()

    /** Checks whether [username] can be claimed. */
    suspend fun register(username: String): UsernameValidation = validateUsername(username)

    /** Claims [username], proving ownership with [token] when the name is reserved. */
    suspend fun submitCode(username: String, token: TwitterChallenge?): UsernameClaim =
        submitTwitterToken(username, token)

    /** The Twitter sign-in of the username claim. */
    val twitter: Twitter = Twitter()

    /**
     * Declared inner so that exchange can call the enclosing repository's fetchAccount.
     */
    inner class Twitter {
        /** Exchanges the code of the Twitter redirect for an access token. */
        suspend fun exchange(code: String): Result<AuthToken> = try {
            Result.success(fetchAccount(code))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException is rethrown so that cancelling the caller still cancels the
            // call instead of becoming a failure Result; every other exception becomes
            // Result.failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

// The logger, tag and crash-reporter calls of validateUsername, on the real logcat and Crashlytics APIs.
private val c_2.Companion.a_2: c_2.Companion get() = this
private val c_2.Companion.b: c_2 get() = instance
/**
 * a gates logging on isLoggable, and b passes the priority, tag and message straight to log.
 */
private fun c_2.a(priority: b_2): Boolean = isLoggable(priority)
private fun c_2.b(priority: b_2, tag: String, message: String) = log(priority, tag, message)
/**
 * v0 returns the tag that LogTags.tagOf gives for the owner object.
 */
private fun f4_2.v0(owner: Any): String = tagOf(owner)
private fun FirebaseCrashlytics.c(key: String, value: String) = setCustomKey(key, value)
private fun FirebaseCrashlytics.a(message: String) = log(message)
private fun FirebaseCrashlytics.b(error: Throwable) = recordException(error)

// The profile store is the profile DAO.
private fun ProfileStore.observeProfile(): Flow<ProfileEntity?> = observeFeed()
/**
 * setProfile writes through saveProfile, and observeSession reads the result back through
 * observeFeed.
 */
private suspend fun ProfileStore.setProfile(profile: ProfileEntity) = saveProfile(profile)

// The account values this install keeps in the user's DataStore.
private suspend fun UserStorage.getAccountId(): String? = keyValueStore.firstValue("account-id", String::class)
/**
 * fetchProfile writes the account-id key, and getAccessToken and observeToken read it.
 */
private suspend fun UserStorage.setAccountId(accountId: String) = keyValueStore.putValue("account-id", accountId, String::class)
private fun UserStorage.observeAccountId(): Flow<String?> = keyValueStore.values("account-id", String::class).map { it as String? }
/**
 * pending-username holds the last validated name until a successful claim sets it to null.
 */
private fun UserStorage.observePendingUsername(): Flow<String?> =
    keyValueStore.values("pending-username", String::class).map { it as String? }
private fun UserStorage.observeOwnedCollectionPriceAlertEnabled(): Flow<Boolean> = observeBoolean("owned_collection_alert")
private suspend fun UserStorage.setPushToken(token: String) = keyValueStore.putValue("push-token", token, String::class)

// A collection alert setting, by the collection's slug.
private val CollectionAlertSetting.slug: String get() = collectionId
/**
 * slug returns collectionId, so observeUser compares an alert setting's collectionId with a
 * collection's slug.
 */
private val CollectionAlertSetting.enabled: Boolean get() = priceAlertEnabled
