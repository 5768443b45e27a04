/*
 * Screen state: the item to show, where null draws nothing, and whether likes are enabled.
 */
package telritix

import content.TelriTix

data class TelriTixUiState(
    val telriTix: TelriTix? = null,
    val likesEnabled: Boolean = false
)
