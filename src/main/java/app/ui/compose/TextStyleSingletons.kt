/*
 * Keeps the two content lambdas that ProvideEnabled passes to ThemeIntegration as object vals, so
 * every composition gets the same instances.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Cached singletons for the theme integration lambdas.
 */
internal object TextStyleSingletons {

    /**
     * Applies the given style, merged into the current text style, to content.
     */
    val textStyleContent: @Composable (TextStyle, @Composable () -> Unit) -> Unit =
        { m, content -> ProvideTextStyle(m, content) }

    /**
     * Makes the given color the content color for content.
     */
    val contentLambda: @Composable (Color, @Composable () -> Unit) -> Unit =
        { col, content ->
            CompositionLocalProvider(LocalContentColor provides col) { content() }
        }
}
