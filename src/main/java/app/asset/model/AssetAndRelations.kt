/*
 * Bundles one AssetEntity with its TraitEntity list and an AssetWalletEntity that may be null.
 */
package app.asset.model

data class AssetAndRelations(
    val asset: AssetEntity,
    val traits: List<TraitEntity>,
    val assetWallet: AssetWalletEntity?
)
