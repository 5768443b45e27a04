/*
 * Acts as a PagingSource factory that asks the events storage for the stored events of the given
 * wallet addresses.
 */
package app.events.data

import androidx.paging.PagingSource
import app.db.event.EventsRepository
import app.db.event.EventsStorage
import app.event2.EventAndRelations

internal class WalletAddressesFetcher(
  private val repository: AssetEventSyncer,
  private val walletAddresses: List<String>,
) : () -> PagingSource<Int, EventAndRelations> {
  override fun invoke(): PagingSource<Int, EventAndRelations> {
    // Each call builds a new source, as paging needs after invalidation; a database that is not an
    // EventsStorage throws ClassCastException.
    return (repository.database as EventsStorage).dao.eventsForWallets(walletAddresses)
  }
}

private fun EventsRepository.eventsForWallets(walletAddresses: List<String>) = toEntities(walletAddresses)
