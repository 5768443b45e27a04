/*
 * Sort orders for portfolio collections, each tied to the string resource that labels it.
 */
package app.portfolio.ui

import io.jallatra.R

enum class SortOption(public val labelRes: Int) {
    FLOOR_PRICE(R.string.portfolio_sort_floor_price),
    AVERAGE_PRICE(R.string.portfolio_sort_average_price),
    VOLUME(R.string.portfolio_sort_volume),
    CHANGE(R.string.portfolio_sort_change)
}
