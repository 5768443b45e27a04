package io.jallatra.ui.widget

import androidx.compose.runtime.Composable
import ui.theme.e_2
import l0.o6_2

class TextContent(val text: String?) {
  @Composable
  operator fun invoke() {
    // A null text draws nothing, but an empty string still draws a text element.
    text?.let {
      o6_2.b(
        text = it,
        style = e_2.b.current.m,
      )
    }
  }
}
