/*
 * Lists the portfolio tabs as menu entries whose title is the tab's label resource. They have no
 * icon, are never shown as selected, and do nothing when clicked.
 */
package app.portfolio.ui

import io.jallatra.R
import io.jallatra.ui.widget.MenuItem2

enum class PortfolioTab(public val labelRes: Int) : MenuItem2 {
    OWNED(R.string.portfolio_tab_owned),
    WATCHING(R.string.portfolio_tab_watching),
    HIDDEN(R.string.portfolio_tab_hidden);

    override fun onClick() {}

    override val icon: Int?
        get() = null

    override val titleRes: Int?
        get() = labelRes

    override val isSelected: Boolean
        get() = false
}
