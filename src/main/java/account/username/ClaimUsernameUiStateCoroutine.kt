package account.username

import app.auth.model.UsernameValidation
import io.jallatra.account.ui.ClaimUsernameViewModel
import account.username.UsernameState as OwnershipState

fun claimUsernameUiState(
    username: String,
    status: UsernameValidation,
    isLoading: Boolean
): ClaimUsernameUiState {
    val code = status.code.code
    // Availability 4 while a check is running, 3 when no result can be shown.
    val availability = when {
        isLoading -> 4
        // Codes 1 and 4 both map to 1; code 3, blank or short names show 3.
        username.isNotBlank() && username.length >= 3 && code != 3 -> when (code) {
            1, 4 -> 1
            2 -> 2
            else -> 3
        }

        else -> 3
    }
    // Only code 4 carries ownership methods forward; other codes give null.
    val ownershipState = when (code) {
        1 -> OwnershipState.Idle
        4 -> OwnershipState.Reserved(status.ownershipMethods)
        else -> null
    }
    return ClaimUsernameUiState(
        username = username,
        message = status.message,
        availability = UsernameAvailability.values()[availability - 1],
        ownershipState = ownershipState
    )
}

/** Builds [ClaimUsernameViewModel]'s state from the typed name, the loading flag and the last check. */
internal fun ClaimUsernameUiStateCoroutine(
    model: ClaimUsernameViewModel
): suspend (String, Boolean, UsernameValidation) -> ClaimUsernameUiState = { username, isLoading, status ->
    claimUsernameUiState(username, status, isLoading)
}
