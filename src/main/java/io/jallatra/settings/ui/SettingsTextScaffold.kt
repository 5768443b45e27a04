/*
 * Wraps SettingsTextContent in a SelectionContainer so the user can select and copy the shown
 * text.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable

@Composable
fun SettingsTextScaffold(
    text: String,
) =
    SelectionContainer {
      SettingsTextContent(text)
    }
