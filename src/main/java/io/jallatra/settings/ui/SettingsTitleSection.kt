/*
 * Wraps the title in a SelectionContainer, so the user can select its text.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable

@Composable
fun SettingsTitleSection(title: String) {
    SelectionContainer {
        SettingsTitleText(title)
    }
}
