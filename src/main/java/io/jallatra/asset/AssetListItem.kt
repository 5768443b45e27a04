/*
 * Sealed set of list entry kinds; only EstimatedValue carries data, a nullable estimate.
 */
package io.jallatra.asset

sealed interface AssetListItem {

  data class EstimatedValue(val estimate: Double?) : AssetListItem

  object Collection2 : AssetListItem

  object Separator : AssetListItem

  object Header: AssetListItem
}
