package app.asset.db

import androidx.room.withTransaction
import app.asset.model.AssetEntity
import app.asset.model.AssetWalletEntity
import app.asset.model.TraitEntity
import androidx.room.RoomDatabase

/**
 * The cached assets (`assets`), their traits (`traits`) and the wallets holding them
 * (`asset_wallets`). Writes that touch more than one table run in one transaction.
 */
class AssetLocalDataSource(
    val dao: AssetDao,
    val traitDao: TraitDao,
    val assetWalletDao: AssetWalletDao,
    val database: RoomDatabase
) {
    /** Stores one fetched asset with its traits. */
    suspend fun upsertAsset(asset: AssetEntity, traits: List<TraitEntity>) {
        database.withTransaction {
            dao.upsert(asset)
            traitDao.upsertTraits(traits)
        }
    }

    /**
     * Replaces what is stored for one collection in one wallet: the wallet's old assets of that
     * collection are removed first, then the fetched assets, traits and wallet links are written.
     */
    suspend fun upsertAssets(
        walletAddress: String,
        collectionSlug: String,
        assets: List<AssetEntity>,
        traits: List<TraitEntity>,
        assetWallets: List<AssetWalletEntity>
    ) {
        database.withTransaction {
            dao.deleteByCollectionAndWallet(walletAddress, collectionSlug)
            assets.forEach { dao.upsert(it) }
            traitDao.upsertTraits(traits)
            assetWalletDao.insertAssetWallets(assetWallets)
        }
    }

    suspend fun updateEstimatedValue(compositeId: String, estimatedValue: Double?) {
        dao.updateEstimatedValue(compositeId, estimatedValue)
    }

    /** Removes the assets held by a wallet that is no longer followed. */
    suspend fun deleteWalletAssets(walletAddress: String) {
        dao.deleteByWallet(walletAddress)
    }
}
