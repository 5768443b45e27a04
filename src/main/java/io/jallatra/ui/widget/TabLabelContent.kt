/*
 * Composable function object that shows its stored text as a plain Text label.
 */
package io.jallatra.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TabLabelContent(private val text: String, private val flags: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke(): Unit = Text(text = text)
}
