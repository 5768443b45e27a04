/*
 * Suspend single and batch insert and update for T, plus fetching items by watched collection.
 */
package app.sync

import app.collection.data.WatchedCollectionEntity

interface BaseDao<T> {
    suspend fun insert(item: T): Long
    suspend fun fetch(collection: WatchedCollectionEntity): List<T>
    suspend fun update(item: T)
    suspend fun insertAll(items: List<T>): List<Long>
    suspend fun updateAll(items: List<T>)
}
