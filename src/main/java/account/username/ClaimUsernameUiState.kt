package account.username

data class ClaimUsernameUiState(
    val username: String = "",
    val message: String? = null,
    val availability: Int = 3,
    val ownershipState: OwnershipState? = null
)
