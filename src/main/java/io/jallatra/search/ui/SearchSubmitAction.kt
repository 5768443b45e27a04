/*
 * Submit callback that reads the query from the UI state, has the view model log it, then runs
 * onSubmit.
 */
package io.jallatra.search.ui

import androidx.compose.runtime.State

class SearchSubmitAction(
    private val viewModel: SearchViewModel,
    private val onSubmit: () -> Unit,
    private val uiState: State<SearchViewModel.UiState>
) : () -> Unit {
    override fun invoke() {
        val query = uiState.value.searchQuery
        viewModel.logSearchAction(query)
        onSubmit.invoke()
    }
}
