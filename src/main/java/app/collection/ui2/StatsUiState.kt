/*
 * Holds optional price figures for display; every field defaults to null, so StatsUiState()
 * carries none.
 */
package app.collection.ui2

data class StatsUiState(
    val floorPrice: Double? = null,
    val pricePaid: Double? = null,
    val oneDayAverage: Double? = null,
    val oneDayChange: Double? = null,
)
