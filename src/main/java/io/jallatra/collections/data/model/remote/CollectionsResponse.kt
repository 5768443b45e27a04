/*
 * Holds a wallet string, its ValueResponse and its list of CollectionResponse.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionsResponse(
    val wallet: String,
    val value: ValueResponse,
    val collections: List<CollectionResponse>,
)
