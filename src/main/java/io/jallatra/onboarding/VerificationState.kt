/*
 * Tracks wallet verification in four cases; CheckingToken and Verified carry an address, Verified
 * also an optional ENS.
 */
package io.jallatra.onboarding

sealed interface VerificationState {
    data class Verified(
        val walletAddress: String,
        val ens: String?,
    ) : VerificationState

    data class CheckingToken(
        val walletAddress: String,
    ) : VerificationState

    object Unverified : VerificationState

    object Unchecked : VerificationState
}
