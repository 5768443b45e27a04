package io.jallatra.ui.widget

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * One entry of an [OverflowMenu]: its label and what a tap on it does.
 */
class OverflowMenuItem(
    @StringRes val textLabelId: Int,
    val onClick: () -> Unit,
)

/**
 * A "more" button that opens a drop-down menu of [items]; choosing one closes the menu and runs it.
 */
@Composable
fun OverflowMenu(items: List<OverflowMenuItem>) {
    val visibleState = remember { mutableStateOf(false) }
    IconButton(onClick = { visibleState.value = true }) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
    DropdownMenu(
        expanded = visibleState.value,
        onDismissRequest = { visibleState.value = false },
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { PlayerLabelContent(item)() },
                onClick = ResetAndDismiss(item, visibleState),
            )
        }
    }
}
