/*
 * Binds one TimePeriod to a click callback as a no-argument action.
 */
package app.portfolio.ui

internal class ItemClickAction(private val onClick: (TimePeriod) -> Unit, private val item: TimePeriod) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
