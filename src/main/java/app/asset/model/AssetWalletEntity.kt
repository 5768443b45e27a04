package app.asset.model

/**
 * Pairs one token, given by contract address and token id, with a wallet address.
 */
data class AssetWalletEntity(
    val contractAddress: String,
    val tokenId: String,
    val walletAddress: String,
    val compositeId: String,
)
