/*
 * Holds the top-level search reply: a required data object whose list holds the matched
 * collections.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val collections: List<SearchCollectionsResponse>
    )
}
