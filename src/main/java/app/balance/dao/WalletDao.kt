package app.balance.dao

import app.sync.BaseDao
import kotlinx.coroutines.flow.Flow as w0_2

interface WalletDao : BaseDao<WalletEntity> {

    suspend fun getWallet(address: String): WalletEntity?

    suspend fun getWallets(addresses: List<String>): List<WalletEntity>

    /**
     * The list may be null; WalletStorage treats a null list as empty.
     */
    fun observeAllWallets(): w0_2<List<WalletEntity>?>

    fun observeWallets(isHidden: Boolean): w0_2<List<WalletEntity>?>

    suspend fun setHidden(address: String, isHidden: Boolean)

    suspend fun setFloorAuthenticated(address: String, isAuthenticated: Boolean)

    suspend fun setActivityAlertEnabled(address: String, isEnabled: Boolean)

    suspend fun setCollectionAlertEnabled(address: String, isEnabled: Boolean)

    suspend fun clearWallets()

    /**
     * WalletStorage calls this right after upsertAll, passing the incoming wallets' addresses.
     */
    suspend fun deleteWallets(addresses: ArrayList<String>)
}
