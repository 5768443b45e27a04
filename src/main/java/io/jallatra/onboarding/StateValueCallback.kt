/*
 * Zero-argument callback that hands an Onboarding state's accountId, with null sent as an empty
 * string, to callback.
 */
package io.jallatra.onboarding

internal class StateValueCallback(
    private val callback: (String) -> Unit,
    private val state: UiState,
) : () -> Unit {
    override fun invoke() {
        // Any state other than Onboarding fails this cast when invoked.
        val state = state as UiState.Onboarding
        callback(state.accountId.orEmpty())
    }
}
