/*
 * Pairs a numeric id with a collection id string from JSON.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountCollectionResponse(
    val id: Long,
    val collectionId: String,
)
