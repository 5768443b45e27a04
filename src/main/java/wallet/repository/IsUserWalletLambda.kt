/*
 * Tells whether an address is among the user's wallets, comparing case-insensitively against the
 * first list that observeWallets emits.
 */
package wallet.repository

import app.core.MergedCalls as f4_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::isUserWallet

 */
internal suspend fun isUserWalletLambda(
  repository: DefaultWalletRepository,
  walletAddress: String,
): Boolean {
  // A null first emission counts as empty, which returns false.
  val userWallets = f4_2.P(repository.remoteSource.observeWallets()).orEmpty()
  if (userWallets.isEmpty()) return false
  return userWallets.any { it.walletAddress.equals(walletAddress, ignoreCase = true) }
}

// The first value of [flow], under the name used above.
private suspend fun <T> f4_2.P(flow: Flow<T>): T = flow.first()
