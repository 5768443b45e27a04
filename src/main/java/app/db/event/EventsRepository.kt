/*
 * Room access to stored events: upsert a batch, observe one token's events as a flow, or page
 * through the events of the given wallets.
 */
package app.db.event

import androidx.paging.PagingSource
import app.event2.EventAndRelations
import app.event2.EventEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO implemented by EventDaoImpl.
 */
interface EventsRepository {
    suspend fun upsertEvents(list: List<@JvmWildcard EventEntity>)

    suspend fun getEventsByWallet(str: String)

    fun observeEvents(tokenContractAddress: String, tokenId: String): Flow<List<EventAndRelations>>

    suspend fun deleteEvents()

    fun toEntities(walletAddresses: List<String>): PagingSource<Int, EventAndRelations>
}
