/*
 * Starts analytics on app start. `setup()` runs first, then three coroutines are launched. One
 * identifies the user by install id; the other two keep address lists and counts of wallets as
 * user properties, one for the `false` flag and one for the `true` flag. The build and environment
 * properties are set synchronously at the end, so they do not wait for the coroutines.
 */
package io.jallatra.analytics

import app.config.ApiEnvironment
import logging.logDebug
import app.storage2.Initializer
import user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import wallet.data.WalletDataSource
import wallet.repository.DefaultWalletRepository

class AnalyticsInitializationTask(
    private val environment: ApiEnvironment,
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val walletRepository: WalletDataSource,
    private val scope: CoroutineScope,
) : Initializer {

    override fun init() {
        analytics.setup()
        scope.launch {
            // The identify call waits until the install id is available.
            val id = userRepository.getInstallId()
            analytics.identify(id)

            logDebug { "Set analytics identifier as install id: $id" }
        }
        scope.launch {
            // This requires the injected source to be a DefaultWalletRepository; any other
            // implementation throws ClassCastException.
            val wallets = (walletRepository as DefaultWalletRepository).observeWallets(false)
            wallets
                .map { it.map { wal -> wal.address } }
                .distinctUntilChanged()
                .collect { wallets ->
                    analytics.setUserProperty("wallets", wallets.joinToString(",") { it })
                    analytics.setUserProperty("walletCount", wallets.size.toString())
                }
        }
        scope.launch {
            // This uses the same pipeline with the flag set to true, feeding the hidden-wallet
            // properties.
            val wallets = (walletRepository as DefaultWalletRepository).observeWallets(true)
            wallets
                .map { it.map { wal -> wal.address } }
                .distinctUntilChanged()
                .collect {
                    analytics.setUserProperty("hiddenWallets", it.joinToString(",") { address -> address })
                    analytics.setUserProperty("hiddenWalletCount", it.size.toString())
                }
        }

        analytics.setUserProperty("build", "10150199")
        analytics.setUserProperty("version", "1.15.1")
        analytics.setUserProperty("applicationId", "io.jallatra")
        analytics.setUserProperty("buildType", "release")
        // The environment name is lowercased before it is stored.
        analytics.setUserProperty(
            "environment",
            environment.displayName.lowercase()
        )
    }
}
