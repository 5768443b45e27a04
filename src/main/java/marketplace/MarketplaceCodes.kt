package marketplace

/**
 * The marketplaces the app shows, by the id the API gives them (marketplace_id): codes 1 to 4.
 */
object MarketplaceCodes {
    private val ids = listOf("opensea", "blur", "looksrare", "x2y2")

    /** The API id of the marketplace [code]; null for a code outside the table. */
    fun toId(code: Int): String? = ids.getOrNull(code - 1)
}
