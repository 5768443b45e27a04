/*
 * Immutable trait record keyed by assetCompositeId, with a non-null count and type and a value
 * that may be null.
 */
package app.asset.model

data class TraitEntity(
    @JvmField
    val assetCompositeId: String,
    @JvmField
    val count: Int,
    @JvmField
    val type: String,
    @JvmField
    val value: String?
)
