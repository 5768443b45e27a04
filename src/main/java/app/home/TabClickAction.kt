/*
 * Binds a tab to a callback, giving a no-argument click handler.
 */
package app.home

class TabClickAction(
    private val onClick: (tab: RootScreen) -> Unit,
    private val tab: RootScreen,
) : () -> Unit {
    override fun invoke() = onClick(tab)
}
