package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

interface SwitchStateProvider {
  /**
   * Runs inside composition, so implementations can keep state across recompositions.
   */
  @Composable
  fun remember(initial: Boolean): MutableState<Boolean>
}
