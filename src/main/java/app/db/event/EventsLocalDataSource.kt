package app.db.event

import androidx.paging.PagingSource
import app.event2.EventAndRelations
import app.event2.EventEntity
import app.event2.EventTypeAccountEntity
import app.event2.EventWalletEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored events, their account rows, their wallet links and the paging key. Implemented by
 * EventsStorage.
 */
interface EventsLocalDataSource {
    suspend fun saveEvents(
        events: List<EventEntity>,
        accounts: List<EventTypeAccountEntity>,
        wallets: List<EventWalletEntity>
    )

    suspend fun saveEventWallets(wallets: List<EventWalletEntity>)

    fun observeEvents(contractAddress: String, tokenId: String): Flow<List<EventAndRelations>>

    fun eventsForWallets(walletAddresses: List<String>): PagingSource<Int, EventAndRelations>

    suspend fun deleteWalletEvents(walletAddress: String)
}
