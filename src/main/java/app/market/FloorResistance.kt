/*
 * Holds the total number of listings, split into price-range buckets.
 */
package app.market

data class FloorResistance(val totalListings: Int, val buckets: List<FloorResistanceBucket>)
