/*
 * Holds one wallet's alert switch state, optional label and collection counts.
 */
package app.alerts

data class WalletCollectionAlertItem(
  val address: String,
  val enabled: Boolean,
  val label: String?,
  val totalCollections: Int,
  val enabledCollections: Int
)
