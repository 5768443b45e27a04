package wallet.repository

import wallet.WalletMapper

/**
Origin: io.jallatra.wallet.data.repository.DefaultWalletRepository::getWallets
 */
internal suspend fun getWalletsLambda(
  repository: DefaultWalletRepository,
  addresses: List<String>
) =
  repository.remoteSource.walletDao.getWallets(addresses).map { WalletMapper.toWalletModel(it) }
