/*
 * Holds the address string read from an asset_contract JSON object.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetContractResponse(
    @Json(name = "address")
    val address: String
)
