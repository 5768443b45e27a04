/*
 * Writes the event–wallet links: upsert a batch, insert a batch and get back the row ids, or save
 * a batch.
 */
package app.db.event

import app.event2.EventWalletEntity

/**
 * DAO implemented by EventWalletDaoImpl.
 */
interface NftDao {
    suspend fun upsertWallets(list: List<@JvmWildcard EventWalletEntity>)

    suspend fun insertAndReturnIds(list: List<@JvmWildcard EventWalletEntity>): List<Long>

    suspend fun saveNfts(list: List<EventWalletEntity>)
}
