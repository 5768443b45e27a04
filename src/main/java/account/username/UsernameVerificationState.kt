package account.username

/**
 * The `UsernameVerificationState` sealed interface represents the state for username verification.
 */
sealed interface UsernameVerificationState
{
    // The object cases are singletons. The data classes carry the value needed for that state.
    object Confirmed : UsernameVerificationState

    object Unconfirmed : UsernameVerificationState

    // Pending keeps the authUrl tied to this verification step.
    data class Pending(val authUrl: String) : UsernameVerificationState

    object Unknown : UsernameVerificationState

    data class UsernameMismatch(val profileUsername: String) : UsernameVerificationState

    object Taken : UsernameVerificationState

}
