/*
 * Holds one marketplace collection as an immutable value: its identity, display text and links,
 * wallet holdings, per-marketplace data, contracts and optional Stats, plus network and watch and
 * alert flags. displayPrice reads Stats to choose one price to show. Stats maps a time-window code
 * to an average price, change or volume. copyWithWatchState returns the same collection except for
 * isWatching.
 */
package app.market

import app.chain.ChainNetwork

/**
 * Collection model.
 */
data class Collection(
    val slug: String,
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val bannerImageUrl: String?,
    val visibleItemsOwned: Long,
    val walletInfo: List<WalletInfo>,
    val safelistStatus: Int,
    val stats: Stats?,
    val marketplaceData: List<MarketplaceData>,
    val primaryAssetContracts: List<PrimaryAssetContract>,
    val discordUrl: String?,
    val twitterUsername: String?,
    val isLikelySpam: Boolean,
    val isHidden: Boolean,
    val isWatching: Boolean,
    val network: ChainNetwork,
    val support: Support = Support(),
    val isPriceAlertEnabled: Boolean = false
) {
    /**
     * 显示用价格 - 优先 floorPrice > 1d 均价 > 7d 均价
     */
    val displayPrice: Double?
        get() = stats
            ?.let { it.floorPrice?.takeIf { f -> f != 0.0 } }
            ?: stats?.oneDayAveragePrice?.takeIf { it != 0.0 }
            ?: stats?.sevenDayAveragePrice?.takeIf { it != 0.0 }

    /**
     * Only floorPrice may be null, so displayPrice treats 0.0 as "no value" for the averages. For
     * example, floorPrice null, oneDayAveragePrice 0.0 and sevenDayAveragePrice 1.5 give 1.5. If
     * all three are missing or zero, or stats is null, displayPrice is null.
     */
    data class Stats(
        val floorPrice: Double?,
        val oneDayVolume: Double,
        val sevenDayVolume: Double,
        val thirtyDayVolume: Double,
        val totalVolume: Double,
        val oneDayAveragePrice: Double,
        val sevenDayAveragePrice: Double,
        val thirtyDayAveragePrice: Double,
        val oneDayChange: Double,
        val sevenDayChange: Double,
        val thirtyDayChange: Double,
        val totalSupply: Int,
        val holders: Int
    ) {
        // timeWindow: 1 = one day, 2 = seven days, 3 = thirty days

        /**
         * 获取指定时间窗口的均价
         */
        fun getAveragePrice(timeWindow: Int): Double = when (timeWindow) {
            // Any timeWindow other than 1, 2 or 3 throws NoWhenBranchMatchedException, so callers
            // must pass only these codes.
            1 -> oneDayAveragePrice
            2 -> sevenDayAveragePrice
            3 -> thirtyDayAveragePrice
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * 获取指定时间窗口的涨跌幅
         */
        fun getChange(timeWindow: Int): Double = when (timeWindow) {
            // Uses the same codes as getAveragePrice; for example, getChange(2) returns
            // sevenDayChange, and 4 throws.
            1 -> oneDayChange
            2 -> sevenDayChange
            3 -> thirtyDayChange
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * 获取指定时间窗口的成交量
         */
        fun getVolume(timeWindow: Int): Double = when (timeWindow) {
            // Uses the same three codes; getVolume(3) returns thirtyDayVolume, and there is no
            // code for totalVolume.
            1 -> oneDayVolume
            2 -> sevenDayVolume
            3 -> thirtyDayVolume
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * One wallet's holding in this collection, with its own hidden flag separate from the
     * collection's isHidden.
     */
    data class WalletInfo(
        val address: String,
        val itemCount: Long,
        val isHidden: Boolean
    )

    /**
     * Per-marketplace entry; its nullable floorPrice is separate from Stats.floorPrice, which
     * displayPrice reads.
     */
    data class MarketplaceData(
        val marketplace: Int,
        val name: String,
        val collectionUrl: String?,
        val floorPrice: Double?,
        val default: Boolean
    )

    /**
     * contractType is a raw Int with no named codes here.
     */
    data class PrimaryAssetContract(
        val address: String,
        val contractType: Int
    )

    /** The codes of safelistStatus (see SafelistCodes). */
    object SafelistStatus {
        /**
         * This is the only named code; safelistStatus is a plain Int, so other values are not
         * checked.
         */
        const val VERIFIED = 1
    }

    /**
     * These defaults apply when the constructor omits support: estimatedValue is off, listings and
     * activity are on.
     */
    data class Support(
        val estimatedValue: Boolean = false,
        val listings: Boolean = true,
        val activity: Boolean = true
    )

    /**
     * The copy keeps every other field as is and passes the same list and Stats references, so it
     * matches copy(isWatching = false).
     */
    companion object {
        /**
         * 复制并清除关注状态
         */
        @JvmStatic
        fun Collection.copyWithWatchState() = Collection(
            slug = slug,
            name = name,
            description = description,
            imageUrl = imageUrl,
            bannerImageUrl = bannerImageUrl,
            visibleItemsOwned = visibleItemsOwned,
            walletInfo = walletInfo,
            safelistStatus = safelistStatus,
            stats = stats,
            marketplaceData = marketplaceData,
            primaryAssetContracts = primaryAssetContracts,
            discordUrl = discordUrl,
            twitterUsername = twitterUsername,
            isLikelySpam = isLikelySpam,
            isHidden = isHidden,
            isWatching = false,
            network = network,
            support = support,
            isPriceAlertEnabled = isPriceAlertEnabled
        )
    }
}
