package app.content.entity

/**
 * Both collection lists are nullable, so null stays distinct from an empty list.
 */
data class ContentMetadataEntity(
    val contentItemId: String,
    val category: String?,
    val collectionId: String?,
    val displayOnlyForCollection: Boolean,
    val likes: Int,
    val userLiked: Boolean,
    val relatedCollections: List<String>?,
    val targetCollections: List<String>?
)
