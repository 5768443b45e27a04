package wallet.repository

import androidx.compose.ui.platform.f4_2

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::isUserWallet

 */
internal suspend fun isUserWalletLambda(
  repository: DefaultWalletRepository,
  walletAddress: String,
): Boolean {
  // A null result is treated as no wallets.
  val userWallets = f4_2.P(repository.remoteSource.observeWallets()).orEmpty()
  if (userWallets.isEmpty()) return false
  // The match ignores case, so any casing of a stored address matches.
  return userWallets.any { it.walletAddress.equals(walletAddress, ignoreCase = true) }
}
