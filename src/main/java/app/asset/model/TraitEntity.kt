package app.asset.model

/**
 * Each trait names its asset by composite id; value may be null, type may not.
 */
data class TraitEntity(
    val assetCompositeId: String,
    val count: Int,
    val type: String,
    val value: String?
)
