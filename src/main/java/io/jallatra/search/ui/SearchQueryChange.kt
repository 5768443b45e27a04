package io.jallatra.search.ui

import kotlinx.coroutines.flow.update

/**
 * Handles query-text changes: a one-character deletion first submits the previous
 * query, then the change is dispatched and stored as the current query.
 */
internal class SearchQueryChange(
    private val viewModel: SearchViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        val previous = viewModel.currentQuery.value
        // Only a one-character shrink submits, e.g. "cats" to "cat" submits "cats". Typing,
        // pasting or deleting several characters at once does not.
        if (previous != null && query.length == previous.length - 1) {
            viewModel.onSearchSubmit(previous)
        }
        viewModel.onAction(QueryChanged(query))
        viewModel.currentQuery.update { query }
    }
}
