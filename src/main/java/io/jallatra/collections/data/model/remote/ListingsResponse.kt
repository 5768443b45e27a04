/*
 * Wire model for a listings reply: a data object holding collection entries and a total listing
 * count.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListingsResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val collections: List<ListingsCollectionResponse>,
        val totalListings: Int
    )
}
