/*
 * Holds the single required address string of an asset_contract object.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventAssetContractResponse(val address: String)
