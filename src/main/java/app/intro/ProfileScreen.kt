/*
 * Stacks caller content over a width-scaled frame inside one Box, with white as the content's
 * default color.
 */
package app.intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Draws the username card frame and places [content] on top of it, with white as the content color.
 */
@Composable
fun UsernameCard(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // The frame is composed before the content, so it sits underneath it.
        ProfileFrame()
        CompositionLocalProvider(
            LocalContentColor provides Color.White,
        ) {
            content()
        }
    }
}

@Composable
fun ProfileFrame(
    modifier: Modifier = Modifier,
) {
    // The frame lambda needs this scope to read maxWidth, and the children are not stretched to
    // the minimum size.
    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = false,
        content = ComposableSingletons.boxWithConstraintsLambda,
    )
}
