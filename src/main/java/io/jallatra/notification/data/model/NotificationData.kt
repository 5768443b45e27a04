package io.jallatra.notification.data.model

import com.squareup.moshi.JsonClass

/**
 * Display data parsed from a push message's data payload.
 */
@JsonClass(generateAdapter = true)
data class NotificationData(
    val title: String,
    val body: String,
    val topic: String,
    val link: String,
    val channel: String,
)
