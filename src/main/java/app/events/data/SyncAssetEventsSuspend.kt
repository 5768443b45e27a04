package app.events.data

import app.event2.EventType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class SyncAssetEventsSuspend(
    private val assets: List<EventType>,
    private val repository: DefaultEventsRepository,
    private val contractAddress: String,
    private val tokenId: String,
    private val networkName: String,
) {
    /**
     * Syncs the events through [DefaultEventsRepository.syncEvents]. With no [assets] a single sync
     * without an event type runs; otherwise one sync per event type is [launch]ed and all are joined.
     */
    suspend operator fun invoke() {
        // coroutineScope returns only after every launched sync finishes; if one throws, the
        // others are cancelled and the exception is rethrown here.
        coroutineScope {
            when {
                // An empty list means one untyped sync, not no sync.
                assets.isEmpty() -> {
                    repository.syncEvents(
                        contractAddress = contractAddress,
                        tokenId = tokenId,
                        networkName = networkName,
                        eventType = null,
                    )
                }

                else -> {
                    // Syncs run concurrently, one per list entry, so a duplicated event type is
                    // synced twice.
                    assets.map { eventType ->
                        launch {
                            repository.syncEvents(
                                contractAddress = contractAddress,
                                tokenId = tokenId,
                                networkName = networkName,
                                eventType = eventType,
                            )
                        }
                    }.joinAll()
                }
            }
        }
    }
}
