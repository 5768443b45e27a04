/*
 * Tab state: by default it lists every AssetTab in declaration order, with OVERVIEW selected.
 */
package app.collection.ui2

data class TabsUiState(
    val tabs: List<AssetTab> = AssetTab.values().toList(),
    val selectedTab: AssetTab = AssetTab.OVERVIEW,
)
