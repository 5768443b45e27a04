/*
 * Wraps Material3's Surface with app defaults: a 12dp rounded shape, the scheme's surface colour
 * and one elevation value. That value always sets the shadow, but sets tonal elevation only when
 * enabled, which by default means dark theme. A non-null onClick selects the clickable Surface
 * overload; otherwise the plain overload is used.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Material3 Surface, made clickable when onClick is given
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = MaterialTheme.colorScheme.v(),
    contentColor: Color = contentColorFor(color),
    tonalElevationEnabled: Boolean = isSystemInDarkTheme(),
    elevation: Dp = 2.dp,
    content: @Composable () -> Unit,
) {
    // The shadow always uses the elevation; tonal elevation only when enabled
    val tonalElevation = if (tonalElevationEnabled) elevation else 0.dp
    // For example, 2dp with tonal elevation disabled gives a 2dp shadow and 0dp tonal elevation.
    // The plain overload takes its arguments by position, so their order must match its
    // parameters; the null is the border.
    if (onClick != null) androidx.compose.material3.Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        shadowElevation = elevation,
        content = content,
    )
    else androidx.compose.material3.Surface(modifier, shape, color, contentColor, tonalElevation, elevation, null, content)
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.v() = surface
