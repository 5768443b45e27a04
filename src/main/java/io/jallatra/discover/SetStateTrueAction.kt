/*
 * Callback that sets the given Boolean state to true each time it runs.
 */
package io.jallatra.discover

import androidx.compose.runtime.MutableState

class SetStateTrueAction(val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
