/*
 * Room DAO over the discover, collection_content, content_items and content_remote_keys tables,
 * used by ContentStorage and its block classes to write a discover page with its children, clear
 * tables and read them back. Writes come as single-table inserts or grouped in saveContents, which
 * Room runs as one transaction. Reads are PagingSource queries for paged lists, Flow queries that
 * re-emit on table changes, and one-shot suspend lookups of the remote key. ContentStorage runs
 * the multi-table deletes together inside a database transaction so related tables stay
 * consistent.
 */
package app.articles

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.content.entity.CollectionContentEntity
import app.content.entity.CollectionContentMetadata
import app.content.entity.DiscoverAndSections
import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemAndRelations
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.ContentRemoteKeyEntity
import app.content.entity.DiscoverEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentDao {

    /**
     * REPLACE deletes any row with a clashing primary or unique key and inserts the new one, so
     * saving the same discover entry again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiscoverContent(content: DiscoverEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiscoverContents(content: List<ContentEntity>)

    /**
     * With no conflict strategy Room uses ABORT: a clashing key throws, and inside saveContents
     * that rolls back the whole save.
     */
    @Insert
    suspend fun insertLinks(links: List<ContentItemEntity>)

    @Insert
    suspend fun insertItems(items: List<ContentMetadataEntity>)

    @Insert
    suspend fun insertEntries(collectionEntries: List<CollectionItemChildEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollections(collections: List<CollectionContentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteKey(remoteKey: ContentRemoteKeyEntity)

    /**
     * With no ORDER BY, SQLite may return any one row when several exist; getLatestRemoteKey picks
     * the newest by created.
     */
    @Query("select * from content_remote_keys limit 1")
    suspend fun getRemoteKey(): ContentRemoteKeyEntity?

    @Query("delete from content_remote_keys")
    suspend fun deleteRemoteKeys()

    @Query("DELETE FROM discover")
    suspend fun deleteDiscoverContent()

    @Query("DELETE FROM collection_content")
    suspend fun deleteCollectionContents()

    /**
     * Returns Int-keyed pages, newest publishedAt first, and Room invalidates the source when
     * collection_content changes.
     */
    @Query("SELECT * FROM collection_content WHERE collectionId = :key ORDER BY publishedAt DESC")
    fun getCollectionByKey(key: String): PagingSource<Int, CollectionContentMetadata>

    @Query("SELECT * FROM discover ORDER BY startDate DESC")
    fun getDiscoverItems(): PagingSource<Int, DiscoverAndSections>

    @Query("SELECT * FROM content_items WHERE id = :key")
    fun getDiscoverItemByKey(key: String): Flow<ContentItemAndRelations?>

    /**
     * Writes a content entity together with its contents, links, items and entries
     * */
    @Transaction
    suspend fun saveContents(
        content: DiscoverEntity,
        contents: List<ContentEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
        entries: List<CollectionItemChildEntity>) {
        // The discover row goes in first, then its children; if any later insert throws, the
        // transaction undoes the earlier ones.
        insertDiscoverContent(content)
        insertDiscoverContents(contents)
        insertLinks(links)
        insertItems(items)
        insertEntries(entries)
    }

    /**
     * Unlike insertItems, these REPLACE on key clashes, so re-saving existing metadata or children
     * updates the rows instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentMetadata(entries: List<ContentMetadataEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollectionItemChildren(entries: List<CollectionItemChildEntity>)

    @Query("DELETE FROM content_items")
    suspend fun deleteContentItems()

    /**
     * The newest remote key by created, or null when the table is empty.
     */
    @Query("SELECT * FROM content_remote_keys ORDER BY created DESC LIMIT 1")
    suspend fun getLatestRemoteKey(): ContentRemoteKeyEntity?

    /**
     * One collection's content, newest publishedAt first, each row with its article, item and metadata.
     */
    @Transaction
    @Query("SELECT * FROM collection_content WHERE collectionId = :collectionId ORDER BY publishedAt DESC")
    fun getCollectionContent(collectionId: String): PagingSource<Int, CollectionContentMetadata>

    /**
     * The content item of that id with its metadata, children and sub-items; emits again whenever
     * those tables change.
     */
    @Transaction
    @Query("SELECT * FROM content_items WHERE id = :collectionId")
    fun observeCollection(collectionId: String): Flow<ContentItemAndRelations?>

    /**
     * The discover rows, newest startDate first, each with its contents.
     */
    @Transaction
    @Query("SELECT * FROM discover ORDER BY startDate DESC")
    fun getTransactionRunner(): PagingSource<Int, DiscoverAndSections>

    /**
     * saveContents in one transaction.
     */
    @Transaction
    suspend fun replaceContents(
        content: DiscoverEntity,
        contents: List<ContentEntity>,
        links: List<ContentItemEntity>,
        items: List<ContentMetadataEntity>,
        entries: List<CollectionItemChildEntity>) = saveContents(content, contents, links, items, entries)
}
