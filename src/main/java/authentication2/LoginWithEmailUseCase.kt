/*
 * Logs a user in by email. It starts a support session with a fetched login token, then reads
 * locally stored wallets created after the last login and performs the email login. Local wallets
 * whose addresses the account lacks are added back through the wallet repository. Analytics user
 * properties are then set and the support session user is updated. The result copies the server's
 * authentication, except that wallet presence is also true when any such local wallet exists.
 */
package authentication2

import app.support.SupportService
import app.support.IntercomSupport as SupportServiceImpl
import auth3.Authentication
import io.jallatra.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.firstOrNull
import logcat.LogPriority
import logcat.logcat
import user.UserRepository
import wallet.data.WalletDataSource
import wallet.repository.DefaultWalletRepository

class LoginWithEmailUseCase(
    private val userRepository: UserRepository,
    session: SupportServiceImpl,
    walletRepository: DefaultWalletRepository,
    private val analytics: AnalyticsTracker
) {
    /**
     * The constructor receives concrete implementations, but they are held only through the
     * SupportService and WalletDataSource interfaces.
     */
    private val session: SupportService = session
    private val walletRepository: WalletDataSource = walletRepository

    suspend operator fun invoke(username: String, email: String): Authentication {
        val loginToken = userRepository.fetchLoginToken()
        session.login(loginToken)
        
        val lastLogin = userRepository.getLastLoginTime()

        // Locally stored wallets that were created after the last login
        val walletsDb = walletRepository.observeWallets(null).firstOrNull()
        // With no recorded last login every local wallet qualifies; otherwise a wallet with a null
        // createdAt is excluded.
        val credentialedWallets = walletsDb?.filter { lastLogin == null || it.createdAt?.isAfter(lastLogin) == true } ?: emptyList()

        val authentication = userRepository.loginWithEmail(username, email)

        // Local wallets that the account does not have yet
        val newCredentialedWallets = credentialedWallets.filter { it.address !in authentication.wallets }

        // Nothing is written when every qualifying wallet is already on the account.
        if (newCredentialedWallets.isNotEmpty()) {
            logcat(LogPriority.DEBUG) { "Adding wallets post-login: $newCredentialedWallets" }
            walletRepository.addWallets(newCredentialedWallets)
        }

        analytics.setUserProperty("accountId", authentication.accountId)
        analytics.setUserProperty("email", email)
        session.updateUser(loginToken, email)
        analytics.setUserProperty("username", authentication.username)

        // hasWallets uses credentialedWallets, not newCredentialedWallets, so it is true even when
        // every local wallet was already on the account.
        return Authentication(
            authentication.accountId,
            authentication.wallets,
            authentication.hasWallets || credentialedWallets.isNotEmpty(),
            authentication.username
        )
    }
}

/** An account without a username sets none. */
private fun AnalyticsTracker.setUserProperty(name: String, value: String?) {
    // Null values are dropped, so the property is not sent at all.
    if (value != null) setUserProperty(name, value)
}
