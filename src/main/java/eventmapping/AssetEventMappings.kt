package eventmapping

import app.event.Event
import app.event2.EventEntity
import app.event2.EventTypeAccountEntity
import io.jallatra.events.data.model.AssetEventResponse
import io.jallatra.events.data.model.EventAccountResponse

/** [AssetEventMapper.toAssetEvent] as an extension of the response. */
internal fun AssetEventResponse.toAssetEvent(collectionSlug: String?): EventEntity? =
    AssetEventMapper.toAssetEvent(this, collectionSlug)

/** [AssetEventMapper.buildAccountEvents] as an extension of the response. */
internal fun AssetEventResponse.buildAccountStats(): List<EventTypeAccountEntity> =
    AssetEventMapper.buildAccountEvents(this)

/** [AssetEventMapper.toUserAccount] as an extension of the account response. */
internal fun EventAccountResponse.toUserAccount(): Event.Party.Account =
    AssetEventMapper.toUserAccount(this)
