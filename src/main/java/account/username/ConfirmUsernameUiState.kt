package account.username

/**
 * Screen state: the username shown, whether a claim is running, and whether it succeeded.
 */
data class ConfirmUsernameUiState(
  val username: String = "",
  val loading: Boolean = false,
  val claimed: Boolean = false,
)
