/*
 * Binds a tab index to an int callback as a no-argument function.
 */
package io.jallatra.ui.widget

class TabClickAction(
    private val index: Int,
    private val onClick: (Int) -> Unit
) : () -> Unit {

    override operator fun invoke() {
        onClick(index)
    }
}
