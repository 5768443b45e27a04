/*
 * State reducer that turns off the storage access request and copies every other field unchanged.
 */
package io.jallatra.asset

import io.jallatra.asset.AssetViewModel.UiState

object ClearStateUpdate : (UiState) -> UiState {
  override fun invoke(state: UiState): UiState {
    return state.copy(shouldRequestStorageAccess = false)
  }
}
