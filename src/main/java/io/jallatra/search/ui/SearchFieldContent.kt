/*
 * Builds the search text field and a helper that maps one container colour onto all four container
 * states. The field shows the UI state's query, with null shown as an empty string, and sends
 * edits through SearchQueryChange, the Done IME action through SearchDismissAction and the
 * trailing slot through ClearButtonContent. A remembered colour state starts transparent;
 * FocusColorUpdater sets it to the theme's surface-variant colour on focus and back to transparent
 * on blur. The field uses that value as its container colour, so the background shows only while
 * focused, and every indicator colour is the theme surface colour.
 */
package io.jallatra.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

/**
 * The text field colours under the material3 1.0 name: one container colour for every state.
 */
@Composable
private fun TextFieldDefaults.textFieldColors(
    containerColor: Color,
    focusedIndicatorColor: Color,
    unfocusedIndicatorColor: Color,
    disabledIndicatorColor: Color,
    errorIndicatorColor: Color,
    unfocusedLeadingIconColor: Color,
) = colors(
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = containerColor,
    errorContainerColor = containerColor,
    focusedIndicatorColor = focusedIndicatorColor,
    unfocusedIndicatorColor = unfocusedIndicatorColor,
    disabledIndicatorColor = disabledIndicatorColor,
    errorIndicatorColor = errorIndicatorColor,
    unfocusedLeadingIconColor = unfocusedLeadingIconColor,
)

/** Wires the [TextField]'s value/onValueChange to [SearchViewModel] state; its container color follows focus. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun SearchFieldContent(
    state: State<SearchViewModel.UiState>,
    viewModel: SearchViewModel
) {
    // Remembered across recompositions so the focus colour survives; reading its value below makes
    // the field recompose whenever the focus handler changes it.
    val focusColor = remember { mutableStateOf(Color.Transparent) }
    // Can be null; SearchDismissAction hides the keyboard only when a controller is present.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Also a remember key below, so a theme change builds a new FocusColorUpdater with the new
    // colour instead of keeping the old one.
    val focusedColor = MaterialTheme.colorScheme.surfaceVariant
    // The container colour is read from focusColor on each composition, and the same State object
    // goes to every handler so they read the query at the moment they run.
    TextField(
        value = state.value.query ?: "",
        onValueChange = SearchQueryChange(viewModel),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .focusRequester(FocusRequester.Default)
            .onFocusChanged(
                remember(focusColor, focusedColor) { FocusColorUpdater(focusedColor, focusColor) }
            ),
        label = { Text(stringResource(R.string.search_title)) },
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        trailingIcon = { ClearButtonContent(state, viewModel) },
        keyboardActions = KeyboardActions(
            onDone = SearchDismissAction(keyboardController, focusManager, viewModel, state)
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            containerColor = focusColor.value,
            focusedIndicatorColor = MaterialTheme.colorScheme.surface,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.surface,
            disabledIndicatorColor = MaterialTheme.colorScheme.surface,
            errorIndicatorColor = MaterialTheme.colorScheme.surface,
            unfocusedLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    )
}
