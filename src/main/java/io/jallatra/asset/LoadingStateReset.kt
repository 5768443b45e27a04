/*
 * Returns a copy of the given UiState with only shouldRequestStorageAccess set to true.
 */
package io.jallatra.asset

object LoadingStateReset : (AssetViewModel.UiState) -> AssetViewModel.UiState {

    override fun invoke(current: AssetViewModel.UiState): AssetViewModel.UiState {
        return current.copy(
            shouldRequestStorageAccess = true
        )
    }
}
