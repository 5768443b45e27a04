/*
 * Writes collection_content rows, articles, links and items for one collection page, inside
 * ContentStorage's transaction.
 */
package app.articles

import app.content.entity.CollectionContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.TelriTixEntity

class SaveCollectionContentBlock(
    val repository: ContentStorage,
    val collections: List<CollectionContentEntity>,
    val contents: List<TelriTixEntity>,
    val links: List<ContentItemEntity>,
    val items: List<ContentMetadataEntity>) {

    suspend operator fun invoke() = repository.run {
        // Collections replace on a key clash, but insertLinks has no strategy, so a repeated link
        // key throws and rolls back everything.
        contentDao.insertCollections(collections)
        collectionDao.insertAll(contents)
        contentDao.insertLinks(links)
        itemDao.insertAll(items)
    }
}
