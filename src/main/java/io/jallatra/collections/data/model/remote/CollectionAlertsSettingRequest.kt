/*
 * Request body pairing a collection id with its alerts on/off flag.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionAlertsSettingRequest(
    val collectionId: String,
    val alertsEnabled: Boolean
)
