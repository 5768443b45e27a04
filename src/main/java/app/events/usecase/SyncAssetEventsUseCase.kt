/*
 * Runs the sync of one asset's TRANSFER and SUCCESSFUL events on the syncer's IO dispatcher and
 * reports the outcome as a Result.
 */
package app.events.usecase

import app.event2.EventType
import app.events.data.AssetEventSyncer
import app.events.data.SyncAssetEventsSuspend
import app.events.repository.WalletCleanupService
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Syncs the TRANSFER and SUCCESSFUL events of an asset.
 */
class SyncAssetEventsUseCase(repository: AssetEventSyncer) {
  private val repository: WalletCleanupService = repository

  suspend operator fun invoke(contractAddress: String, assetTokenId: String, blockchainType: String):
      Result<Unit> =
    try {
      val types = listOf(EventType.TRANSFER, EventType.SUCCESSFUL)
      // The field is typed as WalletCleanupService, so it is cast back to reach ioDispatcher.
      val syncer = repository as AssetEventSyncer
      withContext(syncer.ioDispatcher,
        SyncAssetEventsSuspend(types, syncer, contractAddress, assetTokenId, blockchainType))
      Result.success(Unit)
    } catch (e: CancellationException) {
      // Rethrown so coroutine cancellation propagates instead of becoming a failure.
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
}
