/*
 * Wraps the bucket list and a separate listing total inside a required data object.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorResistanceResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val buckets: List<FloorResistanceBucketResponse>,
        val totalListings: Int
    )
}
