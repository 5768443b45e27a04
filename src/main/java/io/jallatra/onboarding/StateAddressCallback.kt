/*
 * Zero-argument callback that hands a Fallback state's accountId, with null sent as an empty
 * string, to callback.
 */
package io.jallatra.onboarding

internal class StateAddressCallback(
    private val callback: (String) -> Unit,
    private val state: UiState,
) : () -> Unit {
    override fun invoke() {
        // Any state other than Fallback fails this cast when invoked.
        val state = state as UiState.Fallback
        callback(state.accountId.orEmpty())
    }
}
