package app.events.data

import app.db.event.EventsStorage

internal class WalletAddressesFetcher(
  private val repository: AssetEventSyncer,
  private val walletAddresses: List<String>,
) : () -> List<EventEntity> {
  override fun invoke(): List<EventEntity> {
    // Requires repository.database to be an EventsStorage. Otherwise the cast throws
    // ClassCastException.
    return (repository.database as EventsStorage).dao.eventsForWallets(walletAddresses)
  }
}
