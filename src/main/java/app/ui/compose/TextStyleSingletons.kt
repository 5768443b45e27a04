package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import d1.d0_2
import ee.y_2
import l0.o6_2
import l0.t0_2
import y1.z_2

/**
 * Cached singletons for the theme integration lambdas.
 */
internal object TextStyleSingletons {

    /**
     * Held as object properties so every caller passes the same lambda instances rather than
     * creating new ones on each call.
     */
    val textStyleContent: @Composable (z_2, @Composable () -> Unit) -> Unit =
        { m, content -> o6_2.a(m, content) }

    val contentLambda: @Composable (d0_2, @Composable () -> Unit) -> Unit =
        { col, content ->
            CompositionLocalProvider(y_2.b(col, t0_2.a_5)) { content() }
        }
}
