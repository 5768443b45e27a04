/*
 * Filters a flow of typed names so that only non-blank names of at least three characters reach
 * the downstream collector; anything else is dropped without emitting.
 */
package account.username

import io.jallatra.account.ui.ClaimUsernameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameFlow(
    private val source: Flow<String>,
    private val viewModel: ClaimUsernameViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(UsernameFilterCollector(collector, viewModel))
    }

    private class UsernameFilterCollector(
        private val downstream: FlowCollector<String>,
        private val viewModel: ClaimUsernameViewModel
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val username = value
            // Length counts whitespace, so "ab " passes as three characters.
            if (!username.isBlank() && username.length >= 3) {
                downstream.emit(value)
            }
        }
    }
}
