package io.jallatra.search.ui

import search.collection.SearchCollectionItem

/** The query the field holds. */
val SearchViewModel.UiState.query: String? get() = searchQuery

/**
 * Every collection the current state lists: the recent ones, or the owned, watched and found
 * ones in that order.
 */
val SearchViewModel.UiState.results: List<SearchCollectionItem>
    get() = when (val state = searchState) {
        is SearchState.Recent -> state.recentCollections
        is SearchState.Results -> state.ownedCollections + state.watchingCollections + state.allCollections
        SearchState.IdleState -> emptyList()
    }
