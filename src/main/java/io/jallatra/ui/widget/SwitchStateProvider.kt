/*
 * Contract for a composable mapping a switch's checked flag to a remembered color state.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface SwitchStateProvider {
  @Composable
  fun remember(checked: Boolean): State<Color>
}
