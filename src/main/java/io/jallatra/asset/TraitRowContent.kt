/*
 * Composable entry point that draws a trait row by delegating to TraitRow.
 */
package io.jallatra.asset

import androidx.compose.runtime.Composable
import io.jallatra.asset.AssetViewModel.UiState

@Composable
fun TraitRowContent(trait: UiState.TraitUiState, onClick: () -> Unit) {
  TraitRow(trait, onClick)
}
