package app.notifications.permission

/**
 * The navigation argument of the screens that follow a verified login: the wallet's address,
 * already URI-decoded.
 */
data class WalletAddress(val walletAddress: String)
