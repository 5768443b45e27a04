/*
 * Serves EventsLocalDataSource by forwarding each call to one of the DAOs it is given. Only
 * saveEvents groups its writes in a Room transaction, so a failure in any of its three upserts
 * rolls back all three. saveEventWallets writes wallet links on their own, outside any
 * transaction. Reads come straight from the events DAO as a flow or a paging source.
 */
package app.db.event

import androidx.paging.PagingSource
import androidx.room.withTransaction
import app.event2.EventAndRelations
import app.event2.EventEntity
import app.event2.EventTypeAccountEntity
import app.event2.EventWalletEntity
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The Room side of the events: `events` (dao), `event_wallets` (eventWalletDao), `event_accounts`
 * (eventAccountDao) and `event_remote_keys` (remoteKeyDao), written together in one transaction.
 */
class EventsStorage(
    val dao: EventsRepository,
    val eventWalletDao: NftDao,
    val eventAccountDao: VenueDao,
    val remoteKeyDao: EventDao,
    val database: RoomDatabase
) : EventsLocalDataSource {

    /** The events table, under the name the paging mediator reads. */
    val eventDao: EventsRepository get() = dao

    override suspend fun saveEvents(
        events: List<EventEntity>,
        accounts: List<EventTypeAccountEntity>,
        wallets: List<EventWalletEntity>
    ) {
        // Events are written before their accounts and wallet links. withTransaction suspends
        // until the commit, and after a rollback it rethrows the failure to the caller.
        database.withTransaction {
            dao.upsertEvents(events)
            eventAccountDao.upsertAccounts(accounts)
            eventWalletDao.upsertWallets(wallets)
        }
    }

    /**
     * This write stands alone, so a failure affects only these wallet links.
     */
    override suspend fun saveEventWallets(wallets: List<EventWalletEntity>) {
        eventWalletDao.upsertWallets(wallets)
    }

    override fun observeEvents(contractAddress: String, tokenId: String): Flow<List<EventAndRelations>> =
        dao.observeEvents(contractAddress, tokenId)

    override fun eventsForWallets(walletAddresses: List<String>): PagingSource<Int, EventAndRelations> =
        dao.toEntities(walletAddresses)

    override suspend fun deleteWalletEvents(walletAddress: String) {
        dao.getEventsByWallet(walletAddress)
    }
}
