/*
 * Writes asset traits; AssetLocalDataSource calls upsertTraits inside its multi-table
 * transactions.
 */
package app.asset.db

import app.asset.model.TraitEntity

/**
 * DAO implemented by TraitDao_Impl.
 */
interface TraitDao {
    suspend fun insertTraits(traits: List<@JvmWildcard TraitEntity>): List<Long>

    suspend fun upsertTraits(traits: List<@JvmWildcard TraitEntity>)
}
