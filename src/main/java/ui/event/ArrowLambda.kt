/*
 * Wraps showEventPrice for one event in a composable lambda that runs when invoked.
 */
package ui.event

import androidx.compose.runtime.Composable
import app.event.Event

fun ArrowLambda(item: Event): @Composable () -> Unit = {
    showEventPrice(item)
}
