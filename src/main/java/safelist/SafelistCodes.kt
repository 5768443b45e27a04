package safelist

/**
 * Safelist request statuses as the API names them (safelist_request_status): code 1 is a
 * verified collection, code 2 an approved one. Any other status has no code.
 */
object SafelistCodes {
    private val names = listOf("verified", "approved")

    /** The API name of the status [code]; null for a code outside the table. */
    fun toName(code: Int): String? = names.getOrNull(code - 1)
}
