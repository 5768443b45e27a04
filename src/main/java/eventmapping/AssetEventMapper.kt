/*
 * Converts asset-event responses into stored entities and account rows, then turns those rows back
 * into typed parties. Asset details come from the single asset when present, otherwise from the
 * bundle. Each party row carries an EventLabel value string, and toTypedEvent matches on that
 * string to rebuild the party.
 */
package eventmapping

import app.event.Event
import app.event2.EventEntity
import app.event2.EventTypeAccountEntity
import io.jallatra.events.data.model.AssetEventResponse
import io.jallatra.events.data.model.EventAccountResponse

internal object AssetEventMapper {
    fun toAssetEvent(response: AssetEventResponse, collectionSlug: String?): EventEntity? {
        // An explicit slug wins over the one in the response. If both are null, no entity is
        // built.
        val slug = collectionSlug ?: response.collectionSlug ?: return null
        val eventId = response.id

        val asset = response.asset
        val bundle = response.assetBundle
        val tokenId = asset?.tokenId
        // Never null: the bundle's contract is tried after the asset's, and an empty string is
        // stored when neither exists.
        val contractAddress = asset?.assetContract?.address
            ?: bundle?.assetContract?.address
            ?: ""
        val name = asset?.name
        // For a bundle with no single asset, the first bundled asset's image stands for the whole
        // bundle.
        val imageUrl = asset?.imageUrl ?: bundle?.assets?.firstOrNull()?.imageUrl
        val permalink = asset?.permalink ?: bundle?.permalink
        val collection = asset?.collection?.name

        val tx = response.transaction
        return EventEntity(
            eventId,
            asset?.id,
            tokenId,
            contractAddress,
            imageUrl,
            name,
            slug,
            collection,
            response.eventType,
            response.createdDate,
            response.eventTimestamp,
            tx?.blockHash,
            tx?.fromAccount?.address,
            tx?.toAccount?.address,
            response.totalPrice,
            response.quantity,
            response.paymentToken?.symbol,
            response.startingPrice,
            bundle?.name,
            permalink
        )
    }

    /**
     * Yields up to four rows in FROM, TO, SELLER, WINNER order, with absent parties dropped. An
     * event with only a seller gives one row.
     */
    fun buildAccountEvents(response: AssetEventResponse): List<EventTypeAccountEntity> {
        val eventId = response.id
        return listOf(
            response.fromAccount?.toAccountEvent(eventId, EventLabel.FROM),
            response.toAccount?.toAccountEvent(eventId, EventLabel.TO),
            response.seller?.toAccountEvent(eventId, EventLabel.SELLER),
            response.winnerAccount?.toAccountEvent(eventId, EventLabel.WINNER)
        ).filterNotNull()
    }

    private fun EventAccountResponse.toAccountEvent(eventId: Long, label: EventLabel): EventTypeAccountEntity =
        EventTypeAccountEntity(
            type = label.value,
            address = address,
            eventId = eventId,
            username = user?.username
        )

    fun toUserAccount(response: EventAccountResponse): Event.Party.Account =
        Event.Party.Account(
            address = response.address,
            username = response.user?.username
        )

    fun toTypedEvent(entity: EventTypeAccountEntity): Event.Party? {
        val account = Event.Party.Account(entity.address, entity.username)
        // A stored type string that matches no label gives null here, so the event has no party
        // for that row.
        val label = enumValues<EventLabel>().firstOrNull { it.value == entity.type }
        return when (label) {
            EventLabel.FROM -> Event.Party.Sender.From(account)
            EventLabel.TO -> Event.Party.Recipient.To(account)
            EventLabel.SELLER -> Event.Party.Sender.Seller(account)
            EventLabel.WINNER -> Event.Party.Recipient.Winner(account)
            null -> null
        }
    }
}
