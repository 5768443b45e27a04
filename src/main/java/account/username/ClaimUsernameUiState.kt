/*
 * Immutable claim-screen state; defaults describe an empty name with unknown availability and no
 * ownership state.
 */
package account.username

import account.username.UsernameState as OwnershipState

data class ClaimUsernameUiState(
    val username: String = "",
    val message: String? = null,
    val availability: UsernameAvailability = UsernameAvailability.Unknown,
    val ownershipState: OwnershipState? = null
)
