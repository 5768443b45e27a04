/*
 * Wraps the assets array of a response as a list of AssetResponse.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsResponse(
    @Json(name = "assets")
    val assets: List<AssetResponse>
)
