/*
 * One listing record: tokenName and imageUrl may be null, and estimatedValue defaults to null when
 * omitted.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListingsCollectionResponse(
    val id: String,
    val collectionId: String,
    val tokenId: String,
    val tokenName: String?,
    val imageUrl: String?,
    val marketplace: String,
    val marketplaceUrl: String,
    val price: Float,
    val estimatedValue: Float? = null,
)
