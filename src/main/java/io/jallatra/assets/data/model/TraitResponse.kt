package io.jallatra.assets.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * trait_count is required, while trait_type and value may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class TraitResponse(
  @Json(name = "trait_count") val traitCount: Int,
  @Json(name = "trait_type") val traitType: String?,
  val value: String?,
)
