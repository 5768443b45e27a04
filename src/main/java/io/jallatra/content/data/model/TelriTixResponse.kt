/*
 * Immutable model of a dated item with a required source and a nullable title, body, badge, link,
 * media and author. It is typed as ContentItemResponse.ContentItemContent.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class TelriTixResponse(
    val publishedAt: ZonedDateTime,

    val title: String?,

    val body: String?,

    val badge: String?,

    val url: Url?,

    val media: Media?,

    val author: AuthorResponse?,

    val source: Source
) : ContentItemResponse.ContentItemContent {
    @JsonClass(generateAdapter = true)
    data class Url(
        val provider: String?,

        val link: String?
    )

    @JsonClass(generateAdapter = true)
    data class Media(
        val type: String?,

        val url: String?
    )

    /**
     * Only name must be present; the other four fields may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Source(
        val name: String,

        val username: String?,

        val imageUrl: String?,

        val link: String?,

        val type: String?
    )
}
