/*
 * Groups content items under an id and numeric type, optionally dated.
 */
package content

import java.time.ZonedDateTime

data class ContentSection(
  val id: String,
  val type: Int,
  val date: ZonedDateTime?,
  val contents: List<ContentItem>
)
