package user.repository

import io.jallatra.error.domain.model.ApiException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class DefaultUserRepository : UserRepository {

    override suspend fun getAuthMeta(walletAddress: String?): AuthMeta =
        handleError {
            authorizedCall(api) { token ->
                api.getWalletAuthMeta(token = token, walletAddress = walletAddress)
            }
        }.mapToDomainLayer()

    override suspend fun registerUser(walletAddress: String, endpointArn: String, vendor: String) =
        handleError { api.registerUser(walletAddress, endpointArn, vendor) }.mapToDomainLayer()

    override suspend fun verifyUser(onetimeToken: String, signature: String): Boolean =
        handleError {
            // A missing "placed-order" value counts as false.
            val placedOrder: Boolean = storage.getValue<Boolean>("placed-order").first() ?: false

            api.verifyUser(VerifyUserRequest(onetimeToken, signature), placedOrder).mapToDomainLayer().apply {
                // clear cached waitlist token
                if(placedOrder) storage.putValue("waitlist-token", null, String::class)
            }
        }

    override suspend fun logout(): Boolean =
        handleError {
            // True only when the mapped response is Unit.
            api.deleteVerifyUser().mapToDomainLayer() == Unit
        }

    override suspend fun isUserAuthenticated(): Boolean =
        handleError {
            authorizedCall(api) { token -> api.isUserVerified(token) }
        }.mapToDomainLayer()

    override suspend fun fetchUserProfile(): UserProfile =
        handleError {
            authorizedCall(api) { token -> api.getVerifyUser(token) }
        }.mapToDomainLayer()

    override suspend fun requestInviteCode(email: String): Result<Unit> =
        handleError {
            api.requestInviteCode(email)
        }

    override suspend fun invites(): Flow<InviteList> =
        invitesResponse.map { invitesList -> invitesList.mapToDomainLayer() }

    override suspend fun incrementInvites(): Result<Unit> =
        handleError {
           api.incrementInvites()
        }

    override suspend fun joinWaitlist(walletAddress: String?, inviteCode: String?): Result<Unit> =
        coroutineScope {
            try {
                val token = getToken()
                api.joinWaitlist(token, walletAddress, inviteCode)
                // Cached only after joinWaitlist returns, so a failed call leaves the stored token
                // unchanged.
                storage.putValue("waitlist-token", token, String::class)
                Result.success(Unit)
            } catch (e: Exception) {
                logError(e) { "Failed to join waitlist for wallet $walletAddress :(" }
                val result: Result<Unit> = failureOf(e)
                // the wallet is already on the waitlist, so its token is cached anyway
                if ((result.exceptionOrNull() as? ApiException)?.error?.code == "ALREADY_ON_WAITLIST") {
                    // A second getToken call; if it throws, that exception escapes instead of the
                    // Result.
                    storage.putValue("waitlist-token", getToken(), String::class)
                }
                result
            }
        }

    override suspend fun walletAlerts(): Flow<WalletAlertsState> =
        combine(
            storage.getValue<Boolean>("enable_wallet_alerts_service").map { it ?: true },
            walletStorage.getWallets()
        ) { alertsEnabled, wallets ->
            WalletAlertsState(
                wallets = wallets.map { wallet -> WalletAlerts(wallet.walletAddress, wallet.isActivityAlertEnabled ?: false) },
                globalEnabled = alertsEnabled
            )
        }

    override suspend fun updateWalletActivityAlerts(walletId: String, enabled: Boolean) {
        coroutineScope {
            val oldWallet = walletStorage.getWallet(walletId)
            // A missing wallet or unset flag counts as disabled, so a failure restores false.
            val oldState = oldWallet?.isActivityAlertEnabled ?: false
            try {
                // The local flag changes before the network call and is put back in the catch
                // below if any later step fails, including getToken.
                walletStorage.updateWallets(walletId, enabled)
                val token = getToken()
                val response = when {
                    enabled -> api.enableWalletAlerts(token, walletId)
                    else -> api.disableWalletAlerts(token, walletId)
                }
                syncWalletAlerts(response)
            } catch (e: Exception) {
                logError(e) { "Failed to update wallet alerts status to $enabled for wallet $walletId :( Reverting to $oldState" }
                // revert local cache on error
                walletStorage.updateWallets(walletId, oldState)
                // Rethrown, unlike joinWaitlist, so callers see the failure after the revert.
                throw e
            }
        }
    }

    override suspend fun setEnableWalletAlerts(enabled: Boolean) {
        handleError {
            storage.putValue("enable_wallet_alerts_service", enabled, Boolean::class)
        }
    }
}
