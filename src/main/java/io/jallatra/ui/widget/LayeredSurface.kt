/*
 * Lays out a Row with an optional background slot at the start, the content filling the remaining
 * width, and an optional overlay slot vertically centred at the end.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable fun LayeredSurface(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    background: (@Composable () -> Unit)? = null,
    overlay: (@Composable () -> Unit)? = null,
) =
    Row(modifier = modifier) {
        // run makes the lambda the receiver, so invoke() and this@run() call the slot. A null slot
        // adds no Box and no padding.
        background?.run {
            Box(Modifier.padding(end = 16.dp)) {
                invoke()
            }
        }
        Box(Modifier.weight(1f).align(Alignment.CenterVertically)) {
            content()
        }
        overlay?.run {
            Box(modifier = Modifier.align(alignment = Alignment.CenterVertically).padding(horizontal = 8.dp)) {
                this@run()
            }
        }
    }
