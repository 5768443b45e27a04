package app.wallet.usecase

import kotlinx.coroutines.flow.first

class IsFloorAuthenticatedUseCase(
    private val observeWallets: ObserveWalletsUseCase,
) {
    /**
     * Whether the wallet [walletAddress] (any case) has passed the Floor token check; for null,
     * whether any stored wallet has.
     */
    suspend fun isFloorAuthenticated(walletAddress: String?): Boolean =
        observeWallets().first().any { wallet ->
            wallet.isFloorAuthenticated == true &&
                (walletAddress == null || wallet.address.equals(walletAddress, ignoreCase = true))
        }
}
