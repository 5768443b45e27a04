/*
 * A click handler that puts the given text on the clipboard as an AnnotatedString, replacing what
 * was there.
 */
package io.jallatra.settings.ui

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyTextAction(private val clipboard: ClipboardManager, private val text: String) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(text))
    }
}
