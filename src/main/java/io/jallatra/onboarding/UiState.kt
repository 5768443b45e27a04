/*
 * Defines the welcome screen's states: Loading, Onboarding with an image and a message, or
 * Fallback. Both of the last two carry a nullable accountId.
 */
package io.jallatra.onboarding

internal sealed interface UiState {
    object Loading : UiState

    data class Onboarding(
        val imageUrl: String,
        val message: String,
        val accountId: String?,
    ) : UiState

    data class Fallback(
        val accountId: String?,
    ) : UiState
}
