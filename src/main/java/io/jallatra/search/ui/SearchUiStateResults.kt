package io.jallatra.search.ui

/** The query the field holds. */
val SearchViewModel.UiState.query: String? get() = searchQuery
