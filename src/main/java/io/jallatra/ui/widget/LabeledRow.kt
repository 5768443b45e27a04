package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One row: an optional [leading] slot, the [headline] (also passed as [label]) taking the free
 * width, and an optional [trailing] slot (also passed as [content]) at the end.
 */
@Composable
fun LabeledRow(
    modifier: Modifier = Modifier,
    headline: @Composable () -> Unit = {},
    label: @Composable () -> Unit = headline,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = trailing,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke()
        Box(Modifier.weight(1f)) {
            label()
        }
        content?.invoke()
    }
}
