/*
 * Reads the state's title at click time, not at construction, and passes an empty string when the
 * title is null.
 */
package io.jallatra.asset

import androidx.compose.runtime.State
import io.jallatra.asset.AssetViewModel.UiState

class StateClickAction(private val onClick: (String, String) -> Unit, private val key: String, private val stateRef: State<UiState>) : (() -> Unit) {

  override fun invoke() {
    onClick(key, stateRef.value.title.orEmpty())
  }
}
