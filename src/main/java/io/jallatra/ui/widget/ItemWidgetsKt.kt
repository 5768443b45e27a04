/*
 * Lays out item lists and labelled values. itemListSurface places items in an evenly spaced row
 * inside a rounded surface, and labeledField stacks an uppercased caption above content supplied
 * by the caller, within that layout's scope.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.LocalTypography as LocalAppTypography

@Composable
fun itemListSurface(
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    items: @Composable RowScope.() -> Unit,
) {
    // With a null border, none is drawn. SpaceAround gives every item equal space on both sides,
    // so the gaps at the edges are half the gaps between items.
    Surface(
        modifier,
        shape = RoundedCornerShape(12.dp),
        border = border,
        content = {
            Row(
                Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                content = items,
            )
        },
    )
}

@Composable
fun labeledField(
    label: String,
    modifier: Modifier = Modifier,
    value: @Composable ColumnScope.() -> Unit
) {
    // Kotlin's uppercase() ignores locale, so "total" becomes "TOTAL" on every device.
    val uppercaseLabel = label.uppercase()
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            uppercaseLabel,
            color = MaterialTheme.colorScheme.n(),
            style = LocalAppTypography.current.label,
        )
        // The value slot runs with this column as its receiver, so it sits 2 dp below the caption
        // and is centred with it.
        value.invoke(this)
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.n() = onSurface
