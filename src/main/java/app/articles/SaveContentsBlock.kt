/*
 * Replaces discover data: it first deletes the given articles, then writes the discover row and
 * its children through contentDao.saveContents, inside ContentStorage's transaction.
 */
package app.articles

import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity

class SaveContentsBlock(
    val repository: ContentStorage,
    val collection: List<TelriTixEntity>,
    val content: DiscoverEntity,
    val json: List<ContentEntity>,
    val links: List<ContentItemEntity>,
    val items: List<ContentMetadataEntity>,
    val entries: List<CollectionItemChildEntity>) {

    suspend operator fun invoke() = repository.run {
        // The delete runs first, so a failed save below also restores these articles, since both
        // share one transaction.
        collectionDao.delete(collection)
        contentDao.saveContents(
            content, json, links, items, entries
        )
    }
}
