/*
 * Profile data: username, ownership method and creation time with UTC offset.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileResponse(
    val username: String,
    val ownershipMethod: String,
    val createdAt: java.time.OffsetDateTime
)
