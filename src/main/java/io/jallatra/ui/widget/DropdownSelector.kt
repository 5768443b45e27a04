/*
 * Shows the selected option as a text button with a sort icon, and opens a menu listing all
 * options with a check mark beside the selected one. Whether the menu is open lives only inside
 * this composable, while the caller owns the selection: picking an item closes the menu and
 * reports its index, and the label changes only when the caller passes a new selectedIndex.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun DropdownSelector(
    selectedIndex: Int,
    options: List<String>,
    onClick: () -> Unit,
    onOptionSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions, so the menu stays open or closed until a tap, dismissal or
    // selection changes it.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
    ) {

        // Each tap flips the menu, so a second tap closes it, and onClick fires on both opening
        // and closing taps.
        TextButton(
            onClick = {
                expanded = !expanded
                onClick()
            },
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // selectedIndex must be a valid index into options; an empty list or an
                // out-of-range index throws here.
                Text(options[selectedIndex])

                val painter = painterResource(R.drawable.ic_sort)
                Icon(painter, "Sort")
            }
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .padding(start = 148.dp)
                .background(MaterialTheme.colorScheme.surface),
        ) {
            options.forEachIndexed { optionIndex, option ->
                DropdownMenuItem(
                    text = {
                        Text(option)
                    },
                    onClick = {
                        expanded = false
                        onOptionSelected(optionIndex)
                    },
                    // Marks the currently selected option
                    trailingIcon = if (optionIndex == selectedIndex) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null,
                )
            }

        }
    }
}
