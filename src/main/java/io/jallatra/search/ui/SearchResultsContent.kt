/*
 * Builds the items of the search screen's lazy list from the current UI state. The search field is
 * always the first item. What follows depends on the SearchState variant: recent collections,
 * grouped result sections, or one idle item. Recent entries get a SelectCollectionAction click
 * handler and result entries get a DeselectCollectionAction one, both built from the same view
 * model and outer callback. A section is added only when it has entries, or for the all section
 * while loading. Each section has its own key prefix and title resource.
 */
package io.jallatra.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import search.collection.SearchCollectionItem
import io.jallatra.R

/** The list items of search/SearchComposables.kt. */
private object SearchComposables {
    val spacerItemLambda = search.spacerItemLambda
    val searchItemLambda = search.searchItemLambda
}

/** One titled section of collections, added to [listScope]. */
private fun collectionItems(
    listScope: LazyListScope,
    titleRes: Int,
    collectionItems: List<SearchCollectionItem>,
    onItemClick: (SearchCollectionItem, Int) -> Unit,
    keyPrefix: String,
) = listScope.collectionItems(titleRes, collectionItems, onItemClick, keyPrefix)

class SearchResultsContent(
    private val state: State<SearchViewModel.UiState>,
    private val viewModel: SearchViewModel,
    private val onItemClick: (String, String?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            SearchFieldContent(state, viewModel)
        }
        // The when is exhaustive over the sealed SearchState, so adding a variant needs a new
        // branch here.
        when (val searchState = state.value.searchState) {
            is SearchState.Recent -> {
                val onCollectionClick = SelectCollectionAction(viewModel, onItemClick)
                // With no recent collections nothing is added, leaving only the search field.
                if (searchState.recentCollections.isNotEmpty()) {
                    collectionItems(
                        listScope,
                        R.string.search_header_collections_recent,
                        searchState.recentCollections,
                        onCollectionClick,
                        "recent",
                    )
                }
            }
            is SearchState.Results -> {
                // The three result sections share one click handler and always appear in the order
                // owned, watching, all.
                val onCollectionClick = DeselectCollectionAction(viewModel, onItemClick)
                if (searchState.ownedCollections.isNotEmpty()) {
                    collectionItems(
                        listScope,
                        R.string.search_header_collections_owned,
                        searchState.ownedCollections,
                        onCollectionClick,
                        "owned",
                    )
                }
                if (searchState.watchingCollections.isNotEmpty()) {
                    collectionItems(
                        listScope,
                        R.string.search_header_collections_watching,
                        searchState.watchingCollections,
                        onCollectionClick,
                        "watching",
                    )
                }
                // The all section is kept while loading even if it is empty, so its header stays
                // visible and a spacer item follows it. For example, an empty list with loading
                // true gives the header plus the spacer. An empty list with loading false gives
                // neither.
                if (searchState.allCollections.isNotEmpty() || searchState.loading) {
                    collectionItems(
                        listScope,
                        R.string.search_header_collections_all,
                        searchState.allCollections,
                        onCollectionClick,
                        "all",
                    )

                    if (searchState.loading) {
                        listScope.item(content = SearchComposables.spacerItemLambda)
                    }
                }
            }
            // Idle adds one fixed item below the search field and no collection sections.
            SearchState.IdleState -> {
                listScope.item(content = SearchComposables.searchItemLambda)
            }
        }
    }
}
