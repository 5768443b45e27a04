/*
 * Shows a close icon button in the search field's trailing slot, only while the UI state holds a
 * query; tapping it runs ClearQueryAction on the same view model.
 */
package io.jallatra.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Right-side close button — clears the query unless the field is empty. */
@Composable
internal fun ClearButtonContent(
    state: State<SearchViewModel.UiState>,
    viewModel: SearchViewModel
) {
    // A null or empty query renders nothing, leaving the trailing slot blank.
    if (!state.value.query.isNullOrEmpty()) {
        IconButton(onClick = ClearQueryAction(viewModel)) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = LocalContentColor.current
            )
        }
    }
}
