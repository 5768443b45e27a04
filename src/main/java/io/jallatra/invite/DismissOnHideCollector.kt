/*
 * Collects visibility flags and calls onDismiss once for each false value, ignoring every true.
 */
package io.jallatra.invite

import kotlinx.coroutines.flow.FlowCollector

class DismissOnHideCollector(
    private val onDismiss: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) onDismiss()
    }
}
