/*
 * Pulls asset events for one collection and token from the events API, turns each response into a
 * stored event entity plus its account-stats rows, and saves them through the local data source in
 * one call. The same class converts fresh responses or cached entities into domain Event objects.
 * There, resolveAssetStatus decides the event kind by checking transfer parties against the wallet
 * data source. As the wallet cleanup service, it also deletes a wallet's stored events on the IO
 * dispatcher.
 */
package app.events.data

import app.db.event.EventsLocalDataSource
import app.event.Event
import app.event.Event.EventKind
import app.event.Event.Party as TransferParty
import app.event.PaymentCurrency
import app.event2.EventTypeAccountEntity as AccountStatsEntity2
import app.event2.EventEntity
import app.event2.EventType
import app.event2.EventWalletEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eventmapping.buildAccountStats
import eventmapping.toAssetEvent
import eventmapping.toUserAccount
import eventmapping.AssetEventMapper
import kotlinx.coroutines.withContext
import events.api.EventsService
import app.events.repository.WalletCleanupService
import io.jallatra.events.data.model.AssetEventResponse
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import logcat.LogPriority
import logcat.logcat
import logging.tag
import wallet.data.WalletDataSource

class AssetEventSyncer(
    val api: EventsService,
    val database: EventsLocalDataSource,
    private val chainClient: WalletDataSource,
    val ioDispatcher: CoroutineDispatcher
) : WalletCleanupService {
    /**
     * The API call gets eventType's label, or null when eventType is null. Any failure in
     * fetching, mapping or saving is logged, reported to Crashlytics and then rethrown, so the
     * caller still sees the exception.
     */
    suspend fun syncEvents(
        eventSource: String,
        tokenId: String,
        collectionId: String,
        eventType: EventType?
    ) {
        try {
            logcat { "Syncing $eventType events for asset – collection: $collectionId, tokenId: $tokenId" }
            val userWallets: List<String>? = null
            val events = ArrayList<EventEntity>()
            val stats2 = ArrayList<AccountStatsEntity2>()
            val wallets = ArrayList<EventWalletEntity>()
            val assetEvents = api.getUserEvents(
                address = eventSource,
                slug = collectionId,
                eventType = eventType?.label,
                tokenId = tokenId
            ).assetEvents
            
            // A response whose toAssetEvent returns null is dropped together with its stats, so
            // stats rows are written only for events that are also saved.
            assetEvents.forEach { assetEvent ->
                val event = assetEvent.toAssetEvent(collectionId)
                if (event != null) {
                    if (userWallets != null) {
                        userWallets.forEach { userWallet ->
                            wallets += EventWalletEntity(
                                event_id = assetEvent.id,
                                owner_address = userWallet
                            )
                        }
                    }
                    events += event
                    stats2 += assetEvent.buildAccountStats()
                }
            }
            // Events and stats are saved in a single call, which runs even when both lists are
            // empty; the third argument is always an empty list here.
            database.saveEvents(events, stats2, emptyList())
            if (userWallets != null && wallets.isNotEmpty()) {
                database.saveEventWallets(wallets)
            }
            logcat { "Successfully synced $eventType events for asset – collection: $collectionId, tokenId: $tokenId" }
        } catch (error: Exception) {
            val message = "Failed to sync $eventType events :( Collection: $collectionId Token ID: $tokenId"
            logcat(LogPriority.ERROR) { message + "\n" + error.stackTraceToString() }
            // The tag key is set only around this one report and cleared in finally, so later
            // Crashlytics reports do not carry it, even if logging throws.
            FirebaseCrashlytics.getInstance().apply {
                try {
                    setCustomKey("tag", this@AssetEventSyncer.tag())
                    log(message)
                    recordException(error)
                } finally {
                    setCustomKey("tag", "")
                }
            }
            throw error
        }
    }

    internal suspend fun mapEvent(metadata: AssetEventResponse): Event? {
        // An event the mapper cannot store (no collection slug) produces no Event at all.
        val entity = metadata.toAssetEvent(null) ?: return null
        // The transfer parties come from the same response's account stats; stats the mapper
        // cannot turn into a party are dropped by mapNotNull.
        return mapCachedEvent(entity, metadata.buildAccountStats().mapNotNull(AssetEventMapper::toTypedEvent))
    }

    /**
     * The contract address is passed as the event source and the transaction's from address as the
     * buyer when the kind is resolved. Unparseable prices become null, and a missing or
     * non-integer quantity becomes 0, so "2.5" gives 0. A payment symbol matches a currency only
     * if its name has the same case.
     */
    internal suspend fun mapCachedEvent(metadata: EventEntity, transfers: List<TransferParty>): Event {
        return Event(
            id = metadata.id,
            assetId = metadata.assetId,
            assetContractAddress = metadata.assetContractAddress,
            assetTokenId = metadata.assetTokenId,
            assetImageUrl = metadata.assetImageUrl,
            assetName = metadata.assetName,
            collectionSlug = metadata.collectionSlug,
            collectionName = metadata.collectionName,
            type = resolveAssetStatus(metadata.eventType, metadata.assetContractAddress, metadata.transactionFromAddress, transfers = transfers),
            timestamp = metadata.eventTimestamp.atZone(ZoneId.of("UTC")),
            transactionBlockHash = metadata.transactionBlockHash,
            totalPrice = metadata.totalPrice?.toDoubleOrNull(),
            quantity = metadata.quantity?.toIntOrNull() ?: 0,
            paymentCurrency = metadata.paymentTokenSymbol?.let { PaymentCurrency.entries.firstOrNull { currency -> currency.name.equals(it, ignoreCase = false) } },
            accountTransfers = transfers,
            startingPrice = metadata.startingPrice?.toDoubleOrNull(),
            bundleName = metadata.bundleName,
            permalink = metadata.permalink
        )
    }

    /**
     * Parties with a null account or a blank address are ignored. hasUserWallet is true if any
     * remaining address belongs to the user, and the lookups stop at the first match.
     */
    suspend fun resolveAssetStatus(
        eventType: String,
        eventSource: String?,
        buyer: String?,
        transfers: List<TransferParty>
    ): EventKind {
        val processedTransfers = transfers.asSequence()
            .filter { it.account != null }
            .map { it.account?.address.orEmpty() }
            .filter { it.isNotBlank() }
            .toList()
        val hasUserWallet = processedTransfers.any {
            chainClient.isUserWallet(it)
        }
        // An eventType string that matches no label gives Unknown(NOT_FOUND) before the when runs.
        // The when has no else branch, so a new EventType entry needs its own branch here.
        val hasMatch = EventType.entries.firstOrNull { it.label == eventType } ?: return EventKind.Unknown(EventType.NOT_FOUND)
        return when (hasMatch) {
            EventType.SUCCESSFUL -> {
                // A successful event with a user wallet among its parties is the user's Purchase;
                // otherwise it is reported as a Sale.
                if (hasUserWallet) EventKind.Purchase(hasMatch)
                else EventKind.Sale(hasMatch)
            }

            EventType.CREATED -> EventKind.Listed(hasMatch)
            EventType.NOT_FOUND -> EventKind.Unknown(hasMatch)

            EventType.TRANSFER -> {
                if (hasUserWallet) {
                    val hasSender = transfers.find { it is TransferParty.Sender.From }
                    val senderAddress = hasSender?.account?.address
                    // Sent from the token contract itself or from the zero address: a mint or an airdrop
                    if (hasSender != null && (senderAddress == eventSource || senderAddress == "0x0000000000000000000000000000000000000000")) {
                        // For a transfer from a mint source, the buyer decides the kind: a buyer
                        // owned by the user gives Mint, and a missing or foreign buyer gives
                        // Airdrop.
                        if (buyer == null) EventKind.Airdrop(hasMatch)
                        else if (chainClient.isUserWallet(buyer)) EventKind.Mint(hasMatch)
                        else EventKind.Airdrop(hasMatch)
                    } else {
                        // This covers a transfer with no Sender.From party and one sent from any
                        // other address.
                        EventKind.Receive(hasMatch)
                    }
                } else {
                    // A transfer that touches none of the user's wallets stays a plain Transfer.
                    EventKind.Transfer(hasMatch)
                }
            }
        }
    }

    /**
     * The delete runs on ioDispatcher, and this returns whatever deleteWalletEvents returns.
     */
    override suspend fun clearWalletEvents(walletAddress: String) = withContext(ioDispatcher) {
        database.deleteWalletEvents(walletAddress)
    }
}

// The events API and the wallet row, under the argument names this file calls them by.
private suspend fun EventsService.getUserEvents(address: String, slug: String, eventType: String?, tokenId: String) =
    getUserEvents(assetContractAddress = address, collectionSlug = slug, eventType = eventType, tokenId = tokenId)

/**
 * Lets syncEvents build wallet rows with named snake_case arguments and passes them by position to
 * the constructor in app.event2.
 */
private fun EventWalletEntity(event_id: Long, owner_address: String) = app.event2.EventWalletEntity(event_id, owner_address)
