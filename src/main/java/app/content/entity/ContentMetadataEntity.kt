/*
 * Metadata for one item keyed by contentItemId, holding nullable category and collection, a
 * displayOnlyForCollection flag, a like count with a userLiked flag, and nullable related and
 * target collection lists.
 */
package app.content.entity

data class ContentMetadataEntity(
    @JvmField
    val contentItemId: String,
    @JvmField
    val category: String?,
    @JvmField
    val collectionId: String?,
    @JvmField
    val displayOnlyForCollection: Boolean,
    @JvmField
    val likes: Int,
    @JvmField
    val userLiked: Boolean,
    @JvmField
    val relatedCollections: List<String>?,
    @JvmField
    val targetCollections: List<String>?
)
