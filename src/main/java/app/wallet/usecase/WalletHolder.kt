package app.wallet.usecase

import wallet.data.WalletDataSource

/**
 * Holds a reference to the wallet repository.
 */
class WalletHolder(
    val walletRepository: WalletDataSource,
)
