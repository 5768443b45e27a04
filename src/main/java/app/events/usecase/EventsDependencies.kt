/*
 * Bundles the event syncer and the mapper that are passed together to TransferEventFlow.
 */
package app.events.usecase

import app.events.data.AssetEventSyncer
import c4.EventMapper
import app.events.repository.WalletCleanupService

/**
 * Repository and mapper used by [TransferEventFlow].
 */
class EventsDependencies(
  repository: AssetEventSyncer,
  val mapper: EventMapper
) {
  /**
   * The syncer is held under its WalletCleanupService supertype.
   */
  val repository: WalletCleanupService = repository
}
