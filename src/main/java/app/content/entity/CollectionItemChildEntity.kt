/*
 * A child row of a collection item, linked through collectionId and contentItemId, with icon,
 * title, optional subtitle and a verified flag. Each of its two values pairs a nullable type
 * string with a nullable Double, and either part may be null.
 */
package app.content.entity

data class CollectionItemChildEntity(
    @JvmField
    val id: String,
    @JvmField
    val collectionId: String,
    @JvmField
    val contentItemId: String,
    @JvmField
    val iconUrl: String,
    @JvmField
    val title: String,
    @JvmField
    val subtitle: String?,
    @JvmField
    val isVerified: Boolean,
    @JvmField
    val primaryValueType: String?,
    @JvmField
    val primaryValueValue: Double?,
    @JvmField
    val secondaryValueType: String?,
    @JvmField
    val secondaryValueValue: Double?
)
