package search.collection

/**
 * Value and currency are nullable.
 */
data class Collection(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val isVerified: Boolean,
    val value: Double?,
    val currency: Currency?,
)
