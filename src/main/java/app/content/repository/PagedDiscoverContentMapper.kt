/*
 * Converts one stored discover entry and its sections into the list of ContentSection values shown
 * for it. Each section's type id is matched against the api values of ContentSectionType. The
 * section's items and partner articles are converted with their metadata and joined into one list,
 * with items first.
 */
package app.content.repository

import app.content.entity.DiscoverAndSections
import content.ContentItem
import content.ContentSection
import content.ContentSectionType
import discover.mapping.toTelriTix as toAuthorProfile
import discover.mapping.toContentItem as toCollectionDetail
import discover.mapping.toContentMetadata as toMetadataRecord

// Sections whose type is unknown are skipped.
class PagedDiscoverContentMapper :
    suspend (DiscoverAndSections) -> List<ContentSection> {
        override suspend fun invoke(collectionAndSections: DiscoverAndSections): List<ContentSection> {
            val contentSectionList = mutableListOf<ContentSection>()
            for (discoverSection in collectionAndSections.contents) {

                // The labelled with block lets a failed type lookup return null for just this
                // section; the trailing ?: continue then skips it.
                val content = with(discoverSection) sectionIToCtx@{
                    val sectionTypeId = content.type
                    val type = ContentSectionType.values()
                        .firstOrNull { sectionType ->

                            sectionType.apiValue == sectionTypeId
                        }
                        ?: return@sectionIToCtx null
                    // Metadata is keyed by item id and handed to every item's conversion. A
                    // duplicate id keeps the last entry's metadata, and an item without metadata
                    // maps to null.
                    val contentMetadataMap = items
                        .associate { itemAndRelations ->
                            Pair(
                                itemAndRelations.item.id,
                                itemAndRelations.metadata?.toMetadataRecord(),
                            )
                        }
                    // Items whose conversion yields null are dropped, so a section can end up with
                    // fewer contents than it has stored items.
                    val contentItemList = items
                        .mapNotNull { itemAndRelations ->
                            itemAndRelations.toCollectionDetail(contentMetadataMap)
                        }
                    // Partner articles are not filtered here: each one is converted, with null
                    // metadata when none is stored.
                    val partnerArticles = partnerArticles
                        .map {
                            val meta = it.metadata?.toMetadataRecord()
                            it.telriTix.toAuthorProfile(meta)
                        }
                    val itemList = mutableListOf<ContentItem>()
                    itemList += contentItemList
                    itemList += partnerArticles

                    // The type is stored as the enum's ordinal, so reordering ContentSectionType
                    // changes the numbers produced here.
                    return@sectionIToCtx ContentSection(
                        id = content.id, type = type.ordinal,
                        date = content.date, contents = itemList
                    )
                } ?: continue
                contentSectionList += content
            }

            return contentSectionList
        }
    }
