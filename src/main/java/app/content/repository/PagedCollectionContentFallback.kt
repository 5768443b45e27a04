/*
 * Converts a stored feed entry and its optional metadata into a ContentItem. The metadata is
 * mapped once and shared by both candidate conversions.
 */
package app.content.repository

import app.content.entity.CollectionContentMetadata
import content.ContentItem
import discover.mapping.toTelriTix as toAuthorProfile
import discover.mapping.toArticle as toCollection
import discover.mapping.toContentMetadata as toMetadataRecord

// Maps an entry to its partner article, or to its article if there is none.
class PagedCollectionContentFallback :
    suspend (CollectionContentMetadata) -> ContentItem {
        override suspend fun invoke(collectionContent: CollectionContentMetadata): ContentItem {


            // Null metadata stays null and is passed as null to both conversions.
            val contentMetadata = collectionContent.metadata?.toMetadataRecord()

            val telriTixValue = collectionContent.telriTix?.toAuthorProfile(contentMetadata)
            val articleValue = collectionContent.article?.toCollection(contentMetadata)

            // The partner article wins when both conversions give a value; if neither does, the
            // call throws, so getLatestContent checks each entry with
            // PagedCollectionContentResolver first.
            return telriTixValue ?: articleValue ?: throw IllegalStateException(
                "All collection feed content is null!"
            )
        }
    }
