/*
 * Models the three shapes of the search list: idle, recent collections, or result groups with a
 * loading flag.
 */
package io.jallatra.search.ui

import search.collection.SearchCollectionItem

sealed interface SearchState {
    object IdleState : SearchState
    data class Recent(val recentCollections: List<SearchCollectionItem>) : SearchState
    data class Results(
        val ownedCollections: List<SearchCollectionItem>,
        val watchingCollections: List<SearchCollectionItem>,
        val allCollections: List<SearchCollectionItem>,
        val loading: Boolean,
    ) : SearchState
}
