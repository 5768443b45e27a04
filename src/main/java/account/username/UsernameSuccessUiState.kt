/*
 * Immutable data holder with a single username field and a default value.
 */
package account.username

data class UsernameSuccessUiState(
    val username: String = ""
)
