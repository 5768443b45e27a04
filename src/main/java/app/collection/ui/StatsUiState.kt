/*
 * Holds collection stats, with null for fields that have no value; owned items start at zero and
 * privacy mode starts off.
 */
package app.collection.ui

data class StatsUiState(
    val itemsOwned: Long = 0,
    val floorPrice: Double? = null,
    val averageSalePrice: Double? = null,
    val supply: Int? = null,
    val holders: Int? = null,
    val volumeTraded: Double? = null,
    val privacyModeEnabled: Boolean = false
)
