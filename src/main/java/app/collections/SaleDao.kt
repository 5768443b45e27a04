/*
 * Room access to the marketplace rows in collection_sales, whose one query marks rows hidden
 * instead of deleting them.
 */
package app.collections

import androidx.room.Dao
import androidx.room.Query
import app.collection.data.CollectionMarketplaceDataEntity
import app.sync.BaseDao

@Dao
interface SaleDao : BaseDao<CollectionMarketplaceDataEntity> {

    @Query("UPDATE collection_sales SET isHidden = 1 WHERE collectionId in (:collectionIds)")
    fun deleteByCollectionIds(collectionIds: ArrayList<String>)
}
