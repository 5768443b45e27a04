package app.collection.ui2

import io.jallatra.R
import io.jallatra.ui.widget.MenuItem2

enum class AssetTab(val labelRes: Int) : MenuItem2 {
    OVERVIEW(R.string.asset_tab_overview),
    EVENTS(R.string.asset_tab_events);

    /**
     * Tabs carry no icon and no click action of their own, and never report selected.
     */
    override fun getIcon(): Int? = null

    override fun getTitleRes(): Int = labelRes

    override fun onClick() {}

    override fun isSelected(): Boolean = false
}
