/*
 * Carries an account id, its wallet list, a has-wallets flag and an optional username.
 */
package auth3

data class Authentication(
    val accountId: String,
    val wallets: List<String>,
    val hasWallets: Boolean,
    val username: String?,
)
