/*
 * Drives the search screen's state from five flows: the collection list, the debounced query,
 * fetched suggestions, a searching flag and the recent-items store. The first coroutine combines
 * them into a SearchState and writes it into UiState through updateState. The second coroutine
 * watches the same debounced query, fetches suggestions and feeds the result and the searching
 * flag back into those flows, so each fetch triggers a new combine pass. The field writes its text
 * into currentQuery for the search and passes it to onAction for UiState.searchQuery. Taps are
 * tracked, and taps on non-recent results are added to the recent store.
 */
package io.jallatra.search.ui

import androidx.lifecycle.viewModelScope
import app.collections2.CollectionsUseCaseDeps
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.trackEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.logError
import app.mapper.toProfile as toMapper
import app.state.ItemStore
import search.collection.SearchCollectionItem
import searchitems.SuggestedCollection
import searchitems.toSearchCollectionItem
import uj.SearchUseCase as SuggestionsRepository
import app.messages.StateViewModel

/** The recent collections, newest first. */
private val <T> ItemStore<T>.publicState get() = items

class SearchViewModel(
    private val searchUseCase: CollectionsUseCaseDeps,
    private val suggestionsRepository: SuggestionsRepository,
    private val recentStorage: ItemStore<SearchCollectionItem>,
    private val analytics: AnalyticsTracker,
) : StateViewModel<SearchViewModel.UiState>(UiState()) {
    /**
     * Carries whether a suggestion fetch is in flight; while true, a query with no matches still
     * shows Results instead of IdleState.
     */
    data class Event(val searching: Boolean = false)

    private val queryState = MutableStateFlow<String?>(null)
    private val resultsState = MutableStateFlow(emptyList<SuggestedCollection>())
    private val searchingState = MutableStateFlow(Event())

    init {
        viewModelScope.launch {
            // Each debounced query is logged by onEach before combining; a blank or null query
            // passes at once (0 ms) and any other waits 600 ms, so typing "ab" then pausing emits
            // "ab" once.
            combine(
                searchUseCase.allCollections,
                queryState
                    .debounce { q -> if (q.isNullOrBlank()) 0L else 600 }
                    .onEach { logSearchAction(it) },
                resultsState,
                searchingState,
                recentStorage.publicState,
            ) { collections, query, suggestions, event, recents ->
                if (query.isNullOrBlank()) {
                    // A cleared query shows the first three items from the recent store and ends
                    // this pass.
                    updateState { copy(searchState = SearchState.Recent(recents.take(3))) }
                    return@combine
                }

                // A one-character query such as "a" leaves the previous searchState on screen; the
                // fetch coroutine skips it too.
                if (query.length < 2) return@combine

                val filtered = collections.filter {
                    it.slug.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true)
                }

                val entityState = when {
                    // No results logic
                    filtered.none { it.walletInfo.isNotEmpty() || it.isWatching } && !event.searching && suggestions.isEmpty() -> {
                        analytics.trackEvent("noSearchResults", "searchTerm" to query)
                        SearchState.IdleState
                    }

                    else -> {
                        // A collection that has wallet info and is also watched appears in both
                        // lists.
                        SearchState.Results(
                            filtered.filter { it.walletInfo.isNotEmpty() }.map { it.toMapper() },
                            filtered.filter { it.isWatching }.map { it.toMapper() },
                            suggestions.map { it.toSearchCollectionItem() },
                            event.searching
                        )
                    }
                }

                updateState { copy(searchState = entityState) }
            }.collect()
        }

        viewModelScope.launch {
            queryState.debounce { q -> if (q.isNullOrBlank()) 0L else 600 }.collect { query ->
                if (query.isNullOrBlank() || query.length < 2) return@collect
                // Clearing first keeps the previous query's suggestions out of the combine pass
                // for this query; on failure the list stays empty.
                resultsState.update { emptyList() }
                searchingState.update { it.copy(searching = true) }
                val result = suggestionsRepository.fetchSuggestions(query)
                // The flag is reset before branching on the result, so it is false after both
                // success and failure.
                searchingState.update { it.copy(searching = false) }
                result
                    .onSuccess { suggestions -> resultsState.update { suggestions } }
                    .onFailure { error ->
                        logError(error) { "Failed to perform search for: $query :(" }
                    }
            }
        }
    }

    fun onSearchResultTapped(collectionItem: SearchCollectionItem, index: Int, recent: Boolean) {
        // The reported index is one-based, and the search term is the raw queryState value, not
        // the debounced one.
        analytics.trackEvent(
            "searchResultTapped",
            "collectionId" to collectionItem.id,
            "searchResultIndex" to index + 1,
            "searchTerm" to queryState.value,
        )
        // Recent entries are not added again when tapped.
        if (!recent) {
            recentStorage.addItem(collectionItem)
        }
    }

    /** The query the field holds; the search above debounces it. */
    val currentQuery: MutableStateFlow<String?> get() = queryState

    /** Keeps the field's query in the UI state. */
    fun onAction(action: SearchAction) {
        // Only UiState.searchQuery changes here; the search pipeline reads queryState, while
        // SearchSubmitAction reads this value.
        when (action) {
            is QueryChanged -> updateState { copy(searchQuery = action.query) }
            QueryCleared -> updateState { copy(searchQuery = null) }
        }
    }

    /** A query the user is done with is reported as a search. */
    fun onSearchSubmit(query: String?) = logSearchAction(query)

    data class UiState(
        val searchQuery: String? = null,
        val searchState: SearchState = SearchState.Recent(emptyList()),
    )

    /**
     * Null and one-character queries are not tracked: "a" is dropped, "ab" is logged.
     */
    fun logSearchAction(searchQuery: String?) {
        if (searchQuery != null && searchQuery.length >= 2) {
            analytics.trackEvent("searchAction", "searchTerm" to searchQuery)
        }
    }
}
