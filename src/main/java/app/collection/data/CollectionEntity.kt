/*
 * Defines the parent collections table, keyed by collectionSlug.
 */
package app.collection.data

import androidx.room.Entity

/**
 * Represents a collection in the database.
 */
@Entity(
    tableName = "collections",
    primaryKeys = ["collectionSlug"]
)
/**
 * Tables with a foreign key here store this slug as collectionId, and their rows are deleted along
 * with the collection.
 */
data class CollectionEntity(
    val collectionSlug: String,
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val bannerImageUrl: String?,
    val safelistRequestStatus: String,
    val discordUrl: String?,
    val twitterUsername: String?,
    val likelySpam: Boolean,
    val network: String
)
