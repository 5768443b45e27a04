package io.jallatra.search.ui

import kotlinx.coroutines.flow.update

/** Submits the current query, then clears it in [SearchViewModel]. */
internal class ClearQueryAction(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        // currentQuery is read before it is set to null below; reversing the order would submit
        // null.
        viewModel.onSearchSubmit(viewModel.currentQuery.value)
        viewModel.onAction(QueryCleared)
        viewModel.currentQuery.update { null }
    }
}
