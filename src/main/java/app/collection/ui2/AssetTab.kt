/*
 * Two asset tabs shown as menu items, each labelled by a string resource, with no icon, click
 * action or selected state.
 */
package app.collection.ui2

import io.jallatra.R
import io.jallatra.ui.widget.MenuItem2

enum class AssetTab(val labelRes: Int) : MenuItem2 {
    OVERVIEW(R.string.asset_tab_overview),
    EVENTS(R.string.asset_tab_events);

    override val icon: Int? get() = null

    override val titleRes: Int? get() = labelRes

    override fun onClick() {}

    override val isSelected: Boolean get() = false
}
