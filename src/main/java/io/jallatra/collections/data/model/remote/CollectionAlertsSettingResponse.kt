/*
 * Response wrapping a data object that lists opt-out collection ids as strings.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionAlertsSettingResponse(
    val data: Data,
){
    @JsonClass(generateAdapter = true)
    data class Data(
        val optOutCollections: List<String>,
    )
}
