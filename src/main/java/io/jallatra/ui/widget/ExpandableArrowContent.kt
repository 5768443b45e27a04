/*
 * Shows a down-pointing arrow icon in the theme's onSurfaceVariant color, turned by the angle the
 * caller passes in.
 */
package io.jallatra.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

@Composable
fun ExpandableArrowContent(rotation: Float) {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowDown,
        contentDescription = "Expandable arrow",
        modifier = Modifier.rotate(rotation),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
