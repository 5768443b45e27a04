package app.content.entity

/**
 * Each value type and its number are separate nullables, so either may appear alone.
 */
data class CollectionItemChildEntity(
    val id: String,
    val collectionId: String,
    val contentItemId: String,
    val iconUrl: String,
    val title: String,
    val subtitle: String?,
    val isVerified: Boolean,
    val primaryValueType: String?,
    val primaryValueValue: Double?,
    val secondaryValueType: String?,
    val secondaryValueValue: Double?
)
