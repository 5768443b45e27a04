/*
 * Wraps Material3's single-line TextField with a text label, an optional placeholder and a clear
 * button that appears only while the value is non-empty. A remembered colour, switched by the
 * focus listener, feeds both container colours, so the surfaceVariant background shows only while
 * focused. The secondary colour tints the cursor, indicator and focused label.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color

/**
 * By default onClear sends an empty string through onValueChange, so the caller's state clears the
 * field, since the field holds no text of its own.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    onClear: () -> Unit = { onValueChange("") },
    leadingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    readOnly: Boolean = false,
    placeholder: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Starts transparent, and remember keeps the value across recompositions until the next focus
    // event.
    var containerColor by remember { mutableStateOf(Color.Transparent) }
    // Read here in composable scope because the focus callback runs outside composition, where
    // MaterialTheme cannot be read.
    val focusedContainerColor = MaterialTheme.colorScheme.x()

    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        // The container is only coloured while the field has focus
        modifier = modifier.onFocusChanged {
            // Writing this state triggers recomposition, which rebuilds the colors with the new
            // value.
            containerColor = if (it.isFocused) focusedContainerColor else Color.Transparent
        },
        readOnly = readOnly,
        label = { Text(label) },
        placeholder = if (placeholder != null) {
            { Text(placeholder) }
        } else null,
        leadingIcon = leadingIcon,
        trailingIcon = {
            if (value.isNotEmpty()) {
                // If onClear empties the value, the button disappears on the next composition
                // because value is then empty.
                IconButton(onClick = onClear) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            cursorColor = MaterialTheme.colorScheme.secondary,
            focusedIndicatorColor = MaterialTheme.colorScheme.secondary,
            focusedLabelColor = MaterialTheme.colorScheme.secondary,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
        ),
    )
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.x() = surfaceVariant
