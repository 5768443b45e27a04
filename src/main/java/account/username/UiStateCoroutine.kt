/*
 * Returns a suspend combiner into ConfirmUsernameUiState; a null username becomes an empty string.
 */
package account.username

internal fun UiStateCoroutine(): suspend (String?, Boolean, Boolean) -> ConfirmUsernameUiState = {
    username, isLoading, isEnabled -> ConfirmUsernameUiState(
    username = username ?: "",
    loading = isLoading,
    claimed = isEnabled
) }
