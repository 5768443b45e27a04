/*
 * Holds one estimate value, which is null when missing from JSON.
 */
package io.jallatra.assets.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstimatedValueResponse(
  val estimate: Double?,
)
