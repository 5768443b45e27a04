package app.collections

import app.collection.data.CollectionAlertEntity
import app.collection.data.CollectionEntity
import app.collection.data.CollectionFeaturesEntity
import app.collection.data.CollectionListingEntity
import app.collection.data.CollectionListingsEntity
import app.collection.data.CollectionMarketplaceDataEntity
import app.collection.data.CollectionStatsEntity
import app.collection.data.PrimaryAssetContractEntity
import io.jallatra.db.FloorDatabaseCache

/**
 * Writes collection data across several DAOs. Each method fixes the order in which the tables are
 * written.
 */
class CollectionsStorage(
    private val collectionsDao: CollectionsDao,
    private val offersDao: OfferDao,
    private val traitsDao: TraitDao,
    private val salesDao: SaleDao,
    private val historyDao: HistoryDao,
    private val itemsDao: ItemDao,
    private val updatesDao: UpdatesDao,
    private val listingsDao: ListingsDao,
    private val imagesDao: ImageDao,
    private val collectionDao: CollectionDao,
    private val floorDatabaseCache: FloorDatabaseCache,
) : CollectionQueries {

    /**
     * The whole table is replaced; an empty list leaves it empty.
     */
    suspend fun replaceCollectionAlerts(alerts: ArrayList<CollectionAlertEntity>) {
        collectionDao.deleteAll()
        collectionDao.insertAll(alerts)
    }

    /**
     * Collections, offers, traits and images are written before the sales are refreshed.
     */
    private suspend fun saveCollectionsBlock(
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
        // Sales for these slugs are hidden before the new ones are inserted, so the update cannot
        // flag the rows just added.
        salesDao.deleteByCollectionIds(collectionIds = collections.map { it.collectionSlug } as ArrayList<String>)
        salesDao.insertAll(alerts)
    }

    /**
     * Stores the update record, then replaces the collection's listings.
     */
    private suspend fun updateListingsBlock(
        listingsUpdate: CollectionListingsEntity,
        collectionSlug: String,
        listings: List<CollectionListingEntity>,
    ) {
        updatesDao.upsert(listingsUpdate)
        // Listings of collectionSlug that are not in the list are deleted.
        listingsDao.updateListings(collectionSlug, listings = listings)
    }
}
