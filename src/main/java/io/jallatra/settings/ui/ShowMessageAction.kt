/*
 * A click action that puts its text on the clipboard as an AnnotatedString and shows nothing
 * itself.
 */
package io.jallatra.settings.ui

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal data class ShowMessageAction(
  private val clipboard: ClipboardManager,
  val text: String
) : () -> Unit {

  override fun invoke() {
    clipboard.setText(AnnotatedString(text))
  }
}
