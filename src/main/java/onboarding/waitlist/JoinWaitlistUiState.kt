package onboarding.waitlist

/**
 * These defaults are the first state: no email, join disabled, not loading.
 */
data class JoinWaitlistUiState(
    val emailAddress: String? = null,
    val joinEnabled: Boolean = false,
    val loading: Boolean = false,
)
