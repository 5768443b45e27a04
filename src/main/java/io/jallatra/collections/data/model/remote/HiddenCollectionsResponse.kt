/*
 * Response wrapper whose required data object holds a hidden collections list that may be null.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiddenCollectionsResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val hiddenCollections: List<AccountCollectionResponse>?
    )
}
