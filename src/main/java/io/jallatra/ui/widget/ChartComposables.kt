/*
 * Supplies a composable lambda that draws the clear icon at 8dp, tinted with the theme's onSurface
 * colour through the private n extension below.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val clearIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "Clear", Modifier.size(8.dp), MaterialTheme.colors.n())
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material.Colors.n() = onSurface
