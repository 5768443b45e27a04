/*
 * Logs an account in with a magic-link token and a password, then copies the returned account
 * state into local stores before reporting the outcome. The steps run in a fixed order: store
 * identity, clear the logout time, then save wallets, hidden collections, alert opt-outs and
 * settings, and finally the profile. Any exception is logged, reported and rethrown, and writes
 * made before it stay in place. The private extensions at the end only rename repository and
 * storage members for this flow.
 */
package user.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.logTag
import auth3.Authentication
import app.settings2.toSettings
import app.collection.data.CollectionAlertEntity
import app.invites2.UserStorage as DefaultUserStorage
import profile.ProfileEntity
import wallet.WalletMapper.toWalletEntity
import kotlinx.coroutines.CoroutineScope
import app.collections.CollectionsStorage
import app.storage.DataStoreStorage
import app.storage.Storage
import io.jallatra.account.data.model.AccountStateData
import io.jallatra.db.FloorDatabaseCache
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logging.instance
import preferences.HiddenCollectionsStore
import kotlin.reflect.KClass

internal class AuthenticateAction(
	private val repository: DefaultUserRepository,
	private val password: String,
	private val email: String
) {

	/**
	 * Returns the account id, the wallet addresses, whether any wallet exists, and the username,
	 * which is null when there is no profile.
	 */
	suspend fun CoroutineScope.authenticate(): Authentication {
		return try {
			val magicToken = repository.authToken()
			val response = repository.api.associateMagicLink(magicToken,
				password)
			val data = response.data
			f4_2.N0(repository.analytics, "accountLogin")

			// Update user state
			val accountId = data.state.accountId
			(repository.user as DefaultUserStorage).store.put("account-id", accountId, String::class)
			(repository.user as DefaultUserStorage).store.put("email", email, String::class)
			// By this point the account id and email are already stored, so they stay stored if a
			// later step throws.
			repository.logoutSource.remove("logout-time", Long::class)

			// Each wallet is mapped with null as the second argument, and this one list feeds both
			// wallet storage and the returned addresses.
			val wallets = data.state.wallets.map { wallet ->
				toWalletEntity(wallet, null)
			}

			repository.walletSource.updateWallets(wallets)

			// A null hidden list skips the save and leaves what is stored; duplicates collapse, so
			// ids [a, a, b] save {a, b}.
			data.state.collections?.map { it.collectionId }?.toMutableSet()?.let { collections ->
				repository.cache.saveHidden(collections)
			}

			// Unlike hidden collections, this has no null check, and each opt-out becomes an
			// entity flagged false.
			repository.network.replaceCollectionAlerts(data.state.collectionAlerts.map { CollectionAlertEntity(it.collectionId, false) })

			repository.sessionStore.saveUserSettings(data.state.settings.toSettings())

			val userProfile = data.state.profile
			// Without a profile, the discover feed is fetched instead of a profile being saved.
			if (userProfile == null) {
				repository.config.feedRepository.fetchDiscover()
			} else {
				repository.config.feedRepository.saveProfile(ProfileEntity(userProfile.username))
			}

			return Authentication(
				accountId,
				wallets.map { it.walletAddress },
				wallets.isNotEmpty(),
				data.state.profile?.username
			)
		} catch (e: Exception) {
			// The isLoggable check keeps the message and stack-trace text from being built when
			// ERROR output is off.
			val priority = LogPriority.ERROR
			val logger = LogcatLogger.instance
			if (logger.isLoggable(priority)) {
				logger.log(priority, f4_2.v0(this), "Failed to auth user :(\n" + e.asLog())
			}
			val crashlytics = s_2.x()
			try {
				crashlytics.setCustomKey("tag", logTag())
				crashlytics.log("Failed to auth user :(")
				crashlytics.recordException(e)
			} finally {
				// Clear the tag again so later reports are not attributed to this scope
				crashlytics.setCustomKey("tag", "")
			}
			// Catching Exception also catches coroutine cancellation, which is rethrown here like
			// any other failure.
			throw e
		}
	}
}

private suspend fun DefaultUserRepository.authToken(): String = getAuthToken()

/** The account's own values (id, email) live in the user store. */
private val DefaultUserRepository.user: DefaultUserStorage get() = preferences

private val DefaultUserStorage.store: DataStoreStorage get() = keyValueStore

private suspend fun <T : Any> DataStoreStorage.put(key: String, value: T, type: KClass<T>) = putValue(key, value, type)

/** The logout time is kept in the application storage. */
private val DefaultUserRepository.logoutSource: Storage get() = storage

private suspend fun <T : Any> Storage.remove(key: String, type: KClass<T>) = removeValue(key, type)

private val AccountStateData.collections get() = hiddenCollections

private val AccountStateData.collectionAlerts get() = collectionAlertOptOuts

private suspend fun HiddenCollectionsStore.saveHidden(collectionIds: Set<String>) = saveHiddenSlugs(collectionIds)

/**
 * The alerts are copied into a new ArrayList before being passed to the storage's own
 * replaceCollectionAlerts.
 */
private suspend fun CollectionsStorage.replaceCollectionAlerts(alerts: List<CollectionAlertEntity>) =
    replaceCollectionAlerts(ArrayList(alerts))

/** The profile lives in the cache database. */
private val DefaultUserRepository.config: FloorDatabaseCache get() = walletSource.database

/**
 * Both feed calls in authenticate resolve to the content DAO of the wallet source's database.
 */
private val FloorDatabaseCache.feedRepository get() = contentDao()
