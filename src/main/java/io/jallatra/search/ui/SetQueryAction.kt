/*
 * Returns a copy of the search UI state with its query replaced by the captured string.
 */
package io.jallatra.search.ui

internal class SetQueryAction(
    private val query: String,
) : (SearchViewModel.UiState) -> SearchViewModel.UiState {
    override fun invoke(state: SearchViewModel.UiState): SearchViewModel.UiState =
        state.copy(searchQuery = query)
}
