package search.collection

/**
 * Value is nullable, and currency is held as an Int.
 */
data class Collection(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isVerified: Boolean,
    val value: Double?,
    val currency: Int,
)
