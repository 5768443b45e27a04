package onboarding.waitlist

/**
 * The join-waitlist form: the typed email, whether it may be sent, and whether it is being sent.
 */
data class JoinWaitlistUiState(
    val emailAddress: String? = null,
    val joinEnabled: Boolean = false,
    val loading: Boolean = false,
) {
    val isEmailValid: Boolean get() = joinEnabled
    val isLoading: Boolean get() = loading
}
