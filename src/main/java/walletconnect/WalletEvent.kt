package walletconnect

/**
 * What the connected wallet did.
 */
sealed interface WalletEvent {
    /** The wallet approved the session for [address] (its accounts). */
    data class Connected(val address: List<String>) : WalletEvent

    /** The wallet signed [message] for [address]. */
    data class MessageSigned(val address: String, val message: String, val signature: String) : WalletEvent

    /** The session ended without a result. */
    object Cancelled : WalletEvent
}
