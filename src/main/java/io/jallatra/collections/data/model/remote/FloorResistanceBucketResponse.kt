/*
 * One JSON bucket record with a required id and total, and nullable min and max.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorResistanceBucketResponse(
    val id: String,
    val min: Double?,
    val max: Double?,
    val total: Int
)
