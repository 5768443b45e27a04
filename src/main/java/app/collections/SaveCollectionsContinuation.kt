package app.collections

import app.collection.data.CollectionEntity
import app.collection.data.CollectionFeaturesEntity
import app.collection.data.CollectionMarketplaceDataEntity
import app.collection.data.CollectionStatsEntity
import app.collection.data.PrimaryAssetContractEntity

/**
 * The transaction body that writes a batch of mapped collection responses: collections first,
 * then their stats, contracts, features and marketplace rows.
 */
class SaveCollectionsContinuation(
    private val localSource: CollectionsStorage,
    private val collections: List<CollectionEntity>,
    private val offers: List<CollectionStatsEntity>,
    private val traits: List<PrimaryAssetContractEntity>,
    private val floorMarketplaces: List<CollectionMarketplaceDataEntity>,
    private val features: List<CollectionFeaturesEntity>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        localSource.saveCollectionsBlock(collections, offers, traits, features, floorMarketplaces)
    }
}
