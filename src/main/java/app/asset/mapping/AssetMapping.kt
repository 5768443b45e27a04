/*
 * Converts asset and trait responses from the network into stored entities, and turns a stored
 * asset with its relations back into an Asset for display. Asset, ownership and trait rows share
 * one composite key, the contract address and token id joined by an underscore, so rows written
 * separately can be matched later.
 */
package app.asset.mapping

import app.asset.model.AssetAndRelations
import app.asset.model.AssetEntity
import app.asset.model.AssetWalletEntity
import app.asset.model.TraitEntity
import asset.Asset
import asset.Media
import io.jallatra.assets.data.model.AssetResponse
import io.jallatra.assets.data.model.TraitResponse

/**
 * Contract address and token id come from the caller, not the response, and estimatedValue always
 * starts as null.
 */
fun AssetResponse.toAssetEntity(
    collectionSlug: String,
    tokenId: String,
    contractAddress: String,
): AssetEntity =
    AssetEntity(
        collectionSlug = collectionSlug,
        id = id,
        contractAddress = contractAddress,
        tokenId = tokenId,
        name = name,
        imageUrl = imageUrl,
        animationUrl = animationUrl,
        lastSalePrice = lastSale?.totalPrice,
        permalink = permalink,
        rarityRank = rarityRank,
        estimatedValue = null,
        compositeId = "${contractAddress}_${tokenId}"
    )

/**
 * Returns null when the token id or contract address is missing, since the composite key needs
 * both.
 */
fun AssetResponse.toOwnership(walletAddress: String): AssetWalletEntity? {
    val tokenId = tokenId ?: return null
    val contractAddress = assetContract?.address ?: return null
    return AssetWalletEntity(
        contractAddress = contractAddress,
        tokenId = tokenId,
        walletAddress = walletAddress,
        compositeId = "${contractAddress}_$tokenId"
    )
}

fun AssetAndRelations.toDetails(): Asset {
    val traits = traits.map {
        Asset.Trait(
            count = it.count,
            type = it.type,
            value = it.value ?: ""
        )
    }
    // Video files take precedence over SVG, everything else is shown as an image
    val media = asset.imageUrl?.let { url ->
        val endsWithSvg = url.endsWith(".svg")
        // Checks are case sensitive: a url ending .mp4 or .mov becomes Video, one ending .svg
        // becomes Svg, and one ending .png or .MP4 falls through to Image.
        when {
            url.endsWith(".mp4") || url.endsWith(".mov") -> Media.Video(url)
            endsWithSvg -> Media.Svg(url)
            else -> Media.Image(url)
        }
    }
    // Only an animation url ending .mp4 or .mov becomes video media; any other animation url gives
    // null.
    val video = asset.animationUrl?.let { url ->
        if (url.endsWith(".mp4") || url.endsWith(".mov")) Media.Video(url) else null
    }
    // A stored sale price that does not parse as a number becomes null instead of throwing.
    return Asset(
        id = asset.compositeId,
        contractAddress = asset.contractAddress,
        tokenId = asset.tokenId,
        collectionSlug = asset.collectionSlug,
        null,
        name = asset.name,
        media = media,
        videoMedia = video,
        lastSalePrice = asset.lastSalePrice?.toDoubleOrNull(),
        permalink = asset.permalink,
        rarityRank = asset.rarityRank,
        traits = traits,
        estimatedValue = asset.estimatedValue
    )
}

/**
 * A trait without a type gives null; a missing value is kept here and becomes an empty string only
 * in toDetails.
 */
fun TraitResponse.toTraitEntity(contractAddress: String, tokenId: String): TraitEntity? {
    val key = key ?: return null
    return TraitEntity("${contractAddress}_${tokenId}", count, key, value)
}

// The trait's type and holder count, under the names read above.
private val TraitResponse.key: String? get() = traitType

private val TraitResponse.count: Int get() = traitCount
