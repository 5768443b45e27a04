/*
 * Holds an optional address and ENS name decoded from JSON.
 */
package io.jallatra.ens.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnsResponse(
    val address: String?,
    val ens: String?,
)
