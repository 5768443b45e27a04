/*
 * Reads one wallet by address from the wallet DAO and maps it to a Wallet model, or returns null
 * if absent.
 */
package wallet.repository

import io.jallatra.wallet.Wallet
import wallet.WalletMapper

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::getWallet
 */
internal suspend fun getWalletLambda(
  repository: DefaultWalletRepository,
  address: String
): Wallet? {
  return repository.remoteSource.walletDao.getWallet(address)?.let { WalletMapper.toWalletModel(it) }
}
