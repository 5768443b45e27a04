/*
 * Holds one article's decoded fields, each nullable and defaulting to null, so any may be absent;
 * it is one kind of ContentItemContent.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ArticleResponse(
    val publishedAt: ZonedDateTime? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val backgroundImageUrl: String? = null,
    val contentUrl: String? = null,
    val author: AuthorResponse? = null
): ContentItemResponse.ContentItemContent
