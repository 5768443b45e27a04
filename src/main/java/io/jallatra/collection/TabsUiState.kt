/*
 * Holds the collection tab list and selected tab, defaulting to overview, activity and listings
 * with overview selected.
 */
package io.jallatra.collection

data class TabsUiState(
    val tabs: List<CollectionTab> =
        listOf(
            CollectionTab.OverviewTab,
            CollectionTab.ActivityTab,
            CollectionTab.ListingsTab,
        ),
    val selectedTab: CollectionTab = CollectionTab.OverviewTab,
) {
    val selectedIndex: Int
        get() =
            tabs.indexOfFirst {
                // Tabs match by order() rather than equality; with no match the index falls back
                // to 0.
                it.order() == selectedTab.order()
            }.takeUnless { it == -1 } ?: 0
}
