/*
 * Access to the event paging keys: clear them, read the latest one, or upsert one.
 */
package app.db.event

import app.event2.EventRemoteKeyEntity

/**
 * DAO implemented by RemoteKeyDaoImpl.
 */
interface EventDao {
    fun clearAll()

    suspend fun getLatestEntry(): EventRemoteKeyEntity?

    suspend fun upsert(o: EventRemoteKeyEntity): Long
}
