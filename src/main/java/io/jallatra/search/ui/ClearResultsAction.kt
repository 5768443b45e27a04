/*
 * Returns a copy of the search UI state with its query set to null.
 */
package io.jallatra.search.ui

internal object ClearResultsAction : (SearchViewModel.UiState) -> SearchViewModel.UiState {
    override fun invoke(state: SearchViewModel.UiState): SearchViewModel.UiState =
        state.copy(searchQuery = null)
}
