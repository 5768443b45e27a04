/*
 * Click handler that passes the url of the trait captured at construction.
 */
package io.jallatra.asset

import io.jallatra.asset.AssetViewModel.UiState

class TraitClickAction(private val onClick: (String) -> Unit, private val trait: UiState.TraitUiState) : (() -> Unit) {

  override fun invoke() {
    onClick(trait.url)
  }
}
