/*
 * Immutable record pairing a contract address and token id with a wallet address.
 */
package app.asset.model

data class AssetWalletEntity(
    @JvmField
    val contractAddress: String,
    @JvmField
    val tokenId: String,
    @JvmField
    val walletAddress: String,
    @JvmField
    val compositeId: String,
)
