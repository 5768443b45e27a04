/*
 * Tests whether a stored feed entry can be mapped to content. It uses the same conversions in the
 * same order as PagedCollectionContentFallback, so filtering with it first keeps that mapper from
 * reaching its exception.
 */
package app.content.repository

import app.content.entity.CollectionContentMetadata
import discover.mapping.toTelriTix as toAuthorProfile
import discover.mapping.toArticle as toCollection
import discover.mapping.toContentMetadata as toMetadataRecord

// Keeps only entries that map to a partner article or an article.
class PagedCollectionContentResolver :
    suspend (CollectionContentMetadata) -> Boolean {
        override suspend fun invoke(collectionContent: CollectionContentMetadata): Boolean {
            val contentMetadata = collectionContent.metadata?.toMetadataRecord()

            val telriTixValue = collectionContent.telriTix?.toAuthorProfile(contentMetadata)
            val articleValue = collectionContent.article?.toCollection(contentMetadata)

            // Both conversions run even when the first already gave a value; the result is true if
            // either did.
            return telriTixValue != null || articleValue != null
        }
    }
