package io.jallatra.onboarding

/**
 * The bottom sheet of the connect-wallet screen, one for each step after the wallet connected.
 */
sealed interface ConnectWalletSheet {
    /** The wallet is connected; the user is asked to sign the login message. */
    object SignMessage : ConnectWalletSheet

    /** The signed login runs and the gate token of [address] is checked. */
    data class TokenCheck(val address: String) : ConnectWalletSheet

    /** [address] holds the gate token; [name] is its ENS name, if any. */
    data class Verified(val address: String, val name: String?) : ConnectWalletSheet

    object Hidden : ConnectWalletSheet
}
