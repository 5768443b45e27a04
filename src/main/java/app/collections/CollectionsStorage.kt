/*
 * Writes, reads and prunes the cached collection data through the Room DAOs it is given.
 * CollectionsStorage writes one block of collections and their related rows table by table,
 * refreshes one collection's listings, and keeps alert and watched rows. The private extensions
 * give three DAOs one upsert name, and deleteOrphaned drops collections that neither the wallet
 * history nor the watched list refers to.
 */
package app.collections

import app.collection.data.CollectionAlertEntity
import app.collection.data.CollectionEntity
import app.collection.data.CollectionFeaturesEntity
import app.collection.data.CollectionListingEntity
import app.collection.data.CollectionListingsEntity
import app.collection.data.CollectionMarketplaceDataEntity
import app.collection.data.CollectionStatsEntity
import app.collection.data.PrimaryAssetContractEntity
import androidx.room.RoomDatabase
import app.collection.data.WatchedCollectionEntity
import kotlinx.coroutines.flow.first

class CollectionsStorage(
    val collectionsDao: CollectionsDao,
    val offersDao: OfferDao,
    val traitsDao: TraitDao,
    private val salesDao: SaleDao,
    val historyDao: HistoryDao,
    val itemsDao: ItemDao,
    val updatesDao: UpdatesDao,
    val listingsDao: ListingsDao,
    private val imagesDao: ImageDao,
    val collectionDao: CollectionDao,
    val floorDatabaseCache: RoomDatabase,
) : CollectionQueries {

    /**
     * Deletes every stored alert before inserting, so afterwards only the given alerts remain; an
     * empty list leaves none.
     */
    override suspend fun replaceCollectionAlerts(alerts: List<CollectionAlertEntity>) {
        collectionDao.deleteAll()
        collectionDao.insertAll(alerts)
    }

    /**
     * The parameters are matched by type: the collections, then their stats, primary asset
     * contracts, features and marketplace rows.
     */
    internal suspend fun saveCollectionsBlock(
        collections: List<CollectionEntity>,
        offers: List<CollectionStatsEntity>,
        traits: List<PrimaryAssetContractEntity>,
        images: List<CollectionFeaturesEntity>,
        alerts: List<CollectionMarketplaceDataEntity>,
    ) {
        collectionsDao.upsertListings(collections)
        offersDao.upsertListings(offers)
        traitsDao.upsertListings(traits)
        imagesDao.upsertListings(images)
        // This marks the stored marketplace rows of each collection in the block hidden rather
        // than deleting them, and runs before the new marketplace rows are inserted.
        salesDao.deleteByCollectionIds(collectionIds = collections.map { it.collectionSlug } as ArrayList<String>)
        salesDao.insertAll(alerts)
    }

    internal suspend fun updateListings(
        listingsUpdate: CollectionListingsEntity,
        collectionSlug: String,
        listings: List<CollectionListingEntity>,
    ) {
        // The summary row is upserted first; the listings are then upserted, and the slug's other
        // listings are deleted.
        updatesDao.upsert(listingsUpdate)
        listingsDao.updateListings(collectionSlug, listings = listings)
    }

    /** The stored price alert setting of the collection, or null when none is stored. */
    override suspend fun getCollectionAlert(collectionId: String): CollectionAlertEntity? =
        collectionDao.findCollection(collectionId)

    override suspend fun insertWatched(collection: WatchedCollectionEntity) {
        itemsDao.insert(collection)
    }

    override suspend fun deleteWatched(collection: WatchedCollectionEntity) {
        itemsDao.remove(collection)
    }
}

// The upserts of the stats, contract and feature DAOs, under the one name saveCollectionsBlock uses.
private suspend fun OfferDao.upsertListings(items: List<CollectionStatsEntity>) = upsertAll(items)

private suspend fun TraitDao.upsertListings(items: List<PrimaryAssetContractEntity>) = upsert(items)

private suspend fun ImageDao.upsertListings(items: List<CollectionFeaturesEntity>) = upsertFeatures(items)

/**
 * Updates the stored collections in place and inserts the new ones. An insert of a stored slug
 * would REPLACE the row and cascade away its stats, contracts and wallet links.
 */
private suspend fun CollectionsDao.upsertListings(items: List<CollectionEntity>) {
    // Reads only the flow's first emission as a snapshot of the stored slugs; e.g. stored a,b and
    // items a,c give updateAll of a and insertAll of c.
    val stored = observeAllCollections().first().orEmpty().map { it.collectionSlug }.toSet()
    val (existing, added) = items.partition { it.collectionSlug in stored }
    updateAll(existing)
    insertAll(added)
}

/** Removes the collections that no wallet holds and nobody watches. */
suspend fun CollectionsStorage.deleteOrphaned() {
    // Takes the collection ids of the wallet history and of the watched list from each flow's
    // first emission.
    val held = historyDao.observeHistory().first().map { it.collectionId }.toSet()
    val watched = itemsDao.observeItems().first().map { it.collectionId }.toSet()
    // e.g. stored a,b,c with a held and b watched leaves only c to delete.
    val orphaned = collectionsDao.observeAllCollections().first().orEmpty()
        .map { it.collectionSlug }
        .filter { it !in held && it !in watched }
    // Skips the delete query when every collection is still held or watched.
    if (orphaned.isNotEmpty()) {
        collectionsDao.deleteCollections(orphaned)
    }
}
