/*
 * When invoked, calls onToggle with the opposite of the captured value.
 */
package io.jallatra.ui.widget

internal class ToggleAction(val onToggle: (b: Boolean) -> Unit,
                            val value: Boolean
) : Function0<Unit> {
    override fun invoke() {
        onToggle(!value)
    }
}
