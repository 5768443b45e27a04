/*
 * Returns the index unchanged and ignores the trait, so (2, any trait) gives 2.
 */
package io.jallatra.asset

import io.jallatra.asset.AssetViewModel.UiState

object IgnoreIndexLambda : (Int, UiState.TraitUiState) -> Int {
  override fun invoke(index: Int, trait: UiState.TraitUiState): Int {
    return index
  }
}
