package app.collection.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Collection with all its related data.
 */
data class CollectionAndRelations(
    @Embedded
    val collection: CollectionEntity,

    @Relation(
        parentColumn = "collectionSlug",
        entityColumn = "collectionId",
    )
    val features: CollectionFeaturesEntity,

    @Relation(
        parentColumn = "collectionSlug",
        entityColumn = "collectionId",
    )
    val stats: CollectionStatsEntity?,

    @Relation(
        parentColumn = "collectionSlug",
        entityColumn = "collectionId",
    )
    val primaryAssetContracts: List<PrimaryAssetContractEntity>,

    @Relation(
        parentColumn = "collectionSlug",
        entityColumn = "collectionId",
    )
    val walletCollections: List<WalletCollectionEntity>,

    @Relation(
        parentColumn = "collectionSlug",
        entityColumn = "collectionId",
    )
    val marketplaceData: List<CollectionMarketplaceDataEntity>
)
