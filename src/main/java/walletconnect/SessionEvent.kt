package walletconnect

/**
 * How a WalletConnect session failed.
 */
sealed interface SessionEvent {
    /** The wallet refused to sign the login message for [address]. */
    data class SignatureDenied(val address: String) : SessionEvent

    /** The wallet rejected the session request. */
    object SessionRejected : SessionEvent

    /** The session reported an error. */
    data class Failed(val throwable: Throwable) : SessionEvent
}
