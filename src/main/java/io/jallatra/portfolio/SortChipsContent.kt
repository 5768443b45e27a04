/*
 * Draws the portfolio sort selector as a lazy list item spanning the full width. It reads the
 * current selection and the option labels from the UI state.
 */
package io.jallatra.portfolio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.jallatra.ui.widget.DropdownSelector

class SortChipsContent(
    private val viewModel: PortfolioViewModel,
    private val state: State<PortfolioViewModel.UiState>,
) {

    @Composable
    fun LazyItemScope.Content() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The selected index is the option's ordinal, and SortCollectionsAction maps the
            // chosen index back through SortOption.values(). The two only line up if options lists
            // every SortOption in declaration order. Reading state.value here also makes the item
            // recompose when the UI state changes.
            DropdownSelector(
                state.value.sortState.selected.ordinal,
                options = state.value.sortState.options.map { option ->
                    stringResource(option.labelRes)
                },
                SelectSortAction(viewModel),
                SortCollectionsAction(viewModel),
            )
        }
    }
}
