package account.username

/**
 * A null username becomes an empty string, so the state never holds null.
 */
private fun UiStateCoroutine(
    username: String?,
    isLoading: Boolean,
    isEnabled: Boolean
) = UsernameUiState(
    username = username ?: "",
    isLoading = isLoading,
    isEnabled = isEnabled
)
