/*
 * Stores the links between cached assets and the wallets that hold them.
 */
package app.asset.db

import app.asset.model.AssetWalletEntity

/**
 * DAO implemented by AssetWalletDao_Impl.
 */
interface AssetWalletDao {
    suspend fun insertAssetWallets(assetWallets: List<@JvmWildcard AssetWalletEntity>): List<Long>
}
