package io.jallatra.assets.data.model

import com.squareup.moshi.JsonClass

/**
 * trait_count is required, while trait_type and value may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class TraitResponse(
  val trait_count: Int,
  val trait_type: String?,
  val value: String?,
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val traitCount get() = trait_count
    val traitType get() = trait_type
}
