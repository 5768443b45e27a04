/*
 * Carries a list of collection id strings, written as one JSON array.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiddenCollectionsRequest(
    val collectionIds: List<String>
)
