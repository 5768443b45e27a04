package io.jallatra.search.ui

/**
 * What the search field reports to [SearchViewModel.onAction].
 */
sealed interface SearchAction

/** The field now holds [query]. */
data class QueryChanged(val query: String) : SearchAction

/** The field was emptied. */
object QueryCleared : SearchAction
