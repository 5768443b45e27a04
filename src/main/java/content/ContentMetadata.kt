/*
 * Holds a content item's like count, liked flag, category and collection links.
 */
package content

data class ContentMetadata(
  val category: String?,
  val collectionId: String?,
  val likes: Int,
  val hasLiked: Boolean,
  val relatedCollections: List<String>?,
  val targetCollections: List<String>?
)
