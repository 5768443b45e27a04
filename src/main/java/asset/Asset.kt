/*
 * An immutable asset record keyed by id, contract address and token id. It holds nullable media,
 * pricing, rarity and wallet fields, plus a non-null list of traits with their counts.
 */
package asset

public data class Asset(
    public val id: String,
    public val contractAddress: String,
    public val tokenId: String,
    public val collectionSlug: String,
    public val walletAddress: String?,
    public val name: String?,
    public val media: Media?,
    public val videoMedia: Media.Video?,
    public val lastSalePrice: Double?,
    public val permalink: String?,
    public val rarityRank: Int?,
    public val traits: List<Trait>,
    public val estimatedValue: Double?,
) {
    public data class Trait(
        public val type: String,
        public val value: String,
        public val count: Int,
    )
}
