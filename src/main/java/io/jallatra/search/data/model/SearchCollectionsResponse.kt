/*
 * Holds one collection from a search result as Moshi reads it. Only id must be present; any other
 * key that is absent falls back to the default declared here.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCollectionsResponse(
    val id: String,
    val name: String?,
    val imageUrl: String? = null,
    val isVerified: Boolean = false,
    val primaryValue: Value? = null
) {
    @JsonClass(generateAdapter = true)
    data class Value(
        val value: Double,
        val type: String
    )
}
