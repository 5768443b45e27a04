package app.events.data

import app.event2.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class SyncAssetEventsSuspend(
    private val assets: List<EventType>,
    private val repository: DefaultEventsRepository,
    private val contractAddress: String,
    private val tokenId: String,
    private val networkName: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Syncs the events through [DefaultEventsRepository.syncEvents]. With no [assets] a single sync
     * without an event type runs; otherwise one sync per event type is [launch]ed and all are joined.
     */
    override suspend fun invoke(scope: CoroutineScope) {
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

/** The events syncer under the name the sync steps know it by. */
typealias DefaultEventsRepository = AssetEventSyncer

// syncEvents under the argument names used above: the contract address is the event source and the
// network name the collection the events are asked for.
private suspend fun DefaultEventsRepository.syncEvents(contractAddress: String, tokenId: String, networkName: String, eventType: EventType?) =
    syncEvents(contractAddress, tokenId, networkName, eventType)
