package io.jallatra.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The header of a settings section. */
@Composable
internal fun sectionTitle(text: String, modifier: Modifier = Modifier) = SettingsSectionHeader(text, modifier)
