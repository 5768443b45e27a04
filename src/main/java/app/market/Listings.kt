/*
 * totalListings is kept apart from the list's size, and both default to empty.
 */
package app.market

data class Listings(
    val totalListings: Int = 0,
    val listings: List<Listing> = listOf()
)
