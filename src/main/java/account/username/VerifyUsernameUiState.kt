package account.username

/**
 * The verify-username screen: the username being claimed, where its Twitter verification stands,
 * and whether the claim is running or done.
 */
data class VerifyUsernameUiState(
    val twitterHandle: String = "",
    val status: UsernameVerificationState = UsernameVerificationState.Unknown,
    val isLoading: Boolean = false,
    val isClaimComplete: Boolean = false,
) {
    val username: String get() = twitterHandle

    val verificationState: UsernameVerificationState get() = status

    val loading: Boolean get() = isLoading

    val claimed: Boolean get() = isClaimComplete
}
