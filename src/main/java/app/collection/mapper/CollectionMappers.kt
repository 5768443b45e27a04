/*
 * Turns stored collection records and remote responses into the market models. toCollectionDetail
 * merges a CollectionAndRelations with the caller's hidden slugs, hidden wallets and watched
 * slugs. It resolves contract type, marketplace and safelist status by searching a CodeTables code
 * list for the code whose mapped name or id equals the stored string. Each of the other three
 * functions maps one response type on its own, and no state is kept between calls.
 */
package app.collection.mapper

import app.chain.ChainNetwork
import app.collection.data.CollectionAndRelations
import app.collection.data.CollectionStatsEntity
import app.market.Collection as Collection2
import app.market.FloorResistance
import app.market.FloorResistanceBucket
import app.market.TimeSeries
import io.jallatra.wallet.Wallet
import codes.CodeTables
import contracts.CollectionCodes
import io.jallatra.collections.data.model.remote.FloorResistanceResponse
import io.jallatra.collections.data.model.remote.StatsResponse
import io.jallatra.collections.data.model.remote.TimeSeriesResponse
import marketplace.MarketplaceCodes
import safelist.SafelistCodes

/**
 * stats stays null when the relation has none. Hidden wallets are kept in walletCollections but
 * are left out of visibleItemsOwned.
 */
fun CollectionAndRelations.toCollectionDetail(
    hiddenCollectionSlugs: List<String>,
    hiddenWallets: List<Wallet>,
    watchedCollections: List<String>
): Collection2 {

    // Here and in the next four values, the right-hand name is the relation's own property and the
    // new local shadows it, so the return below uses the mapped copies.
    val stats = stats?.let {
        Collection2.Stats(
            floorPrice = it.floorPrice,
            oneDayVolume = it.oneDayVolume,
            sevenDayVolume = it.sevenDayVolume,
            thirtyDayVolume = it.thirtyDayVolume,
            totalVolume = it.totalVolume,
            oneDayAveragePrice = it.oneDayAveragePrice,
            sevenDayAveragePrice = it.sevenDayAveragePrice,
            thirtyDayAveragePrice = it.thirtyDayAveragePrice,
            oneDayChange = it.oneDayChange,
            sevenDayChange = it.sevenDayChange,
            thirtyDayChange = it.thirtyDayChange,
            totalSupply = it.totalSupply,
            holders = it.holders
        )
    }
    // A wallet counts as hidden when its address exactly equals the address of an entry in
    // hiddenWallets; the list of hidden addresses is rebuilt for each wallet collection.
    val walletCollections = walletCollections.map { walletCollection ->
        Collection2.WalletInfo(
            address = walletCollection.walletAddress,
            itemCount = walletCollection.itemCount,
            isHidden = hiddenWallets.map { it.address }.contains(walletCollection.walletAddress)
        )
    }
    // Codes are 1-based, so 0 stands for an unknown value.
    val primaryAssetContracts = primaryAssetContracts.map { contract ->
        Collection2.PrimaryAssetContract(
            address = contract.address,
            contractType = CodeTables.codes(2).firstOrNull { pos ->
                CollectionCodes.toName(code = pos) == contract.contractType
            } ?: 0
        )
    }
    // Unlike contract types, a marketplace whose id matches no code is dropped rather than given
    // 0, so three entries with one unknown id yield two MarketplaceData; the first matching code
    // wins.
    val marketplaces = marketplaceData.mapNotNull { marketplace ->
        CodeTables.codes(4).firstOrNull { code ->
            MarketplaceCodes.toId(code = code) == marketplace.marketplaceId
        }?.let { code ->
            Collection2.MarketplaceData(
                marketplace = code,
                name = marketplace.marketplaceName,
                collectionUrl = marketplace.collectionUrl,
                floorPrice = marketplace.floorPrice,
                default = marketplace.default
            )
        }
    }
    // run exposes the three feature flags by their plain names, and each is copied into Support
    // unchanged.
    val collectionFeatures = features.run {
        Collection2.Support(
            estimatedValue = estimatedValueEnabled,
            listings = listingsEnabled,
            activity = activityEnabled
        )
    }


    // visibleItemsOwned counts only non-hidden wallets. For example, wallets of 3 and 5 items with the
    // 5-item wallet hidden give 3.
    return Collection2(
        slug = collection.collectionSlug,
        name = collection.name,
        description = collection.description,
        imageUrl = collection.imageUrl,
        bannerImageUrl = collection.bannerImageUrl,
        visibleItemsOwned = walletCollections.filter { !it.isHidden }.sumOf { it.itemCount },
        walletInfo = walletCollections,
        safelistStatus = CodeTables.codes(2).firstOrNull { code ->
            SafelistCodes.toName(code = code) == collection.safelistRequestStatus
        } ?: 0,
        stats = stats,
        marketplaceData = marketplaces,
        primaryAssetContracts = primaryAssetContracts,
        discordUrl = collection.discordUrl,
        twitterUsername = collection.twitterUsername,
        isLikelySpam = collection.likelySpam,
        isHidden = hiddenCollectionSlugs.contains(collection.collectionSlug),
        isWatching = watchedCollections.contains(collection.collectionSlug),
        network = ChainNetwork.values().firstOrNull {
            // The network name must match exactly; a missing or unrecognised name falls back to
            // ETHEREUM rather than failing.
            it.networkName == collection.network
        } ?: ChainNetwork.ETHEREUM,
        support = collectionFeatures
    )
}


/**
 * Yields null when the response has no id, so such a reply produces no entity. collectionId comes
 * from the passed slug, not from the response, and numOwners is carried over as holders.
 */
fun StatsResponse.toStatsModel(collectionSlug: String): CollectionStatsEntity? = this.id?.let { id ->
    CollectionStatsEntity(
        id = id,
        collectionId = collectionSlug,
        floorPrice = floorPrice,
        totalVolume = totalVolume,
        oneDayVolume = oneDayVolume,
        sevenDayVolume = sevenDayVolume,
        thirtyDayVolume = thirtyDayVolume,
        oneDayAveragePrice = oneDayAveragePrice,
        sevenDayAveragePrice = sevenDayAveragePrice,
        thirtyDayAveragePrice = thirtyDayAveragePrice,
        oneDayChange = oneDayChange,
        sevenDayChange = sevenDayChange,
        thirtyDayChange = thirtyDayChange,
        updatedAt = updatedAt,
        totalSupply = totalSupply,
        holders = numOwners
    )
}

/**
 * A bucket missing either bound is skipped, and totalListings is copied as given rather than
 * recomputed from the kept buckets.
 */
fun FloorResistanceResponse.Data.toFloorResistance(): FloorResistance = FloorResistance(
    totalListings = totalListings,
    buckets = this.buckets.mapNotNull { bucketDto ->
        if (bucketDto.min != null && bucketDto.max != null) {
            FloorResistanceBucket(
                id = bucketDto.id,
                min = bucketDto.min,
                max = bucketDto.max,
                listings = bucketDto.total
            )
        } else {
            // Returning null makes mapNotNull leave this bucket out.
            null
        }
    }
)

/**
 * Each entry is split into its date-time and its data, and only sumFloorPrice is kept as the
 * point's value; points keep the response's order.
 */
fun TimeSeriesResponse.toTimeSeries(): TimeSeries = TimeSeries(
    dataPoints = this.timeSeries.map { (dateTime, data) ->
        TimeSeries.DataPoint(
            dateTime = dateTime,
            value = data.sumFloorPrice
        )
    }
)
