package account.username

import account.username.UsernameState as OwnershipState

data class ClaimUsernameUiState(
    val username: String = "",
    val message: String? = null,
    val availability: Int = 3,
    val ownershipState: OwnershipState? = null
)
