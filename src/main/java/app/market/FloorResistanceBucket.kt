/*
 * One price range from min to max, with its count of listings.
 */
package app.market

data class FloorResistanceBucket(
    val id: String,
    val min: Double,
    val max: Double,
    val listings: Int,
)
