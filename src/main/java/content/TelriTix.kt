/*
 * Models one dated post as a ContentItem, with optional text, media, author and action, plus a
 * required source; nested types hold those parts.
 */
package content

import java.time.ZonedDateTime

/**
 * contentType defaults to TelriTix, and passing another value makes the item report a
 * different type.
 */
data class TelriTix(
  override val id: String,
  override val position: Long,
  override val metadata: ContentMetadata?,
  override val contentType: ContentType = ContentType.TelriTix,
  val publishedAt: ZonedDateTime,
  val title: String?,
  val body: String?,
  val media: Media?,
  val author: Author?,
  val source: Source,
  // 0 means no badge
  val badge: Int,
  val action: Action?
) : ContentItem {

  /**
   * Unlike author, the source and its name are always required.
   */
  data class Source(
    val name: String,
    val username: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val type: Int
  )

  data class Author(
    val name: String?,
    val imageUrl: String?,
    val linkUrl: String?
  )

  data class Media(
    val url: String,
    val type: Int
  )

  /**
   * An action pairs a link with a provider; Discord, Twitter and Other keep the raw API value,
   * while Unknown keeps none.
   */
  data class Action(val url: String, val provider: Provider) {
    sealed interface Provider {
      data class Discord(val apiValue: String) : Provider

      data class Twitter(val apiValue: String) : Provider

      data class Other(val apiValue: String) : Provider

      object Unknown : Provider
    }
  }
}
