/*
 * A no-argument callback that, when invoked, passes the negation of value to onToggle.
 */
package io.jallatra.ui.widget

internal class InvertedToggleAction(val onToggle: (b: Boolean) -> Unit,
                                    val value: Boolean) : Function0<Unit> {
    override fun invoke() {
        onToggle(!value)
    }
}
