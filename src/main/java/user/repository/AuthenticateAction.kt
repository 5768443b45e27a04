package user.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import ad.f_2
import auth3.Authentication
import app.settings2.toSettings
import app.collection.data.CollectionAlertEntity
import app.invites2.DefaultUserStorage
import profile.ProfileEntity
import app.wallet.toWalletEntity
import kotlinx.coroutines.CoroutineScope

class AuthenticateAction(
	private val repository: DefaultUserRepository,
	private val password: String,
	private val email: String
) {

	suspend fun CoroutineScope.authenticate(): Authentication {
		// Any failure is logged and rethrown. Steps already applied are not rolled back.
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
			// Clearing the logout time marks the session as active again.
			repository.logoutSource.remove("logout-time", Long::class)

			val wallets = data.state.wallets.map { wallet ->
				toWalletEntity(wallet, null)
			}

			repository.walletSource.updateWallets(wallets)

			// If collections is null, the hidden set is left untouched. The set drops duplicate
			// ids.
			data.state.collections?.map { it.collectionId }?.toMutableSet()?.let { collections ->
				repository.cache.saveHidden(collections)
			}

			// Alerts are replaced as a whole, each with the flag false.
			repository.network.replaceCollectionAlerts(data.state.collectionAlerts.map { CollectionAlertEntity(it.collectionId, false) })

			repository.sessionStore.saveUserSettings(data.state.settings.toSettings())

			val userProfile = data.state.profile
			// Without a profile, discover is fetched instead of saving one.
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
			val priority = bp.b_2.ERROR
			val logger = bp.c_2.a_2.b
			if (logger.a(priority)) {
				logger.b(priority, f4_2.v0(this), "Failed to auth user :(\n" + ac.b_2.h(e))
			}
			val crashlytics = s_2.x()
			try {
				crashlytics.c("tag", f_2.G(this))
				crashlytics.a("Failed to auth user :(")
				crashlytics.b(e)
			} finally {
				// Clear the tag again so later reports are not attributed to this scope
				crashlytics.c("tag", "")
			}
			// Rethrow so the caller still sees the failure after reporting.
			throw e
		}
	}
}
