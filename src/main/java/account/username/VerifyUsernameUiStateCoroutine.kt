/*
 * Derives the verify-username screen state from the handle, connection flag, access token and
 * loading flags, plus fields read straight from the view model. The status comes from the first
 * matching case, and a missing handle becomes empty text.
 */
package account.username

import io.jallatra.account.ui.VerifyUsernameViewModel
import account.username.UsernameVerificationState as TwitterHandleStatus

fun verifyUsernameUiState(
    twitterHandle: String?,
    isConnectingTwitter: Boolean,
    accessToken: String?,
    isLoading: Boolean,
    isClaimComplete: Boolean,
    viewModel: VerifyUsernameViewModel
): VerifyUsernameUiState {
    val handle = twitterHandle.orEmpty()
    // Order matters: a running connection outranks a token, and a token outranks the error flag
    // and the profile comparison.
    val status = when {
        isConnectingTwitter -> TwitterHandleStatus.Unconfirmed
        accessToken != null -> TwitterHandleStatus.Pending(accessToken)
        viewModel.hasError -> TwitterHandleStatus.Confirmed
        else -> {
            val profileUsername = viewModel.profileUsername
            // Case is ignored, so profile "Abc" matches handle "abc"; a null handle never matches
            // a non-null profile name.
            if (profileUsername != null && !profileUsername.equals(twitterHandle, ignoreCase = true)) {
                TwitterHandleStatus.UsernameMismatch(profileUsername)
            } else if (viewModel.token != null) {
                TwitterHandleStatus.Taken
            } else {
                TwitterHandleStatus.Unknown
            }
        }
    }
    return VerifyUsernameUiState(
        twitterHandle = handle,
        status = status,
        isLoading = isLoading,
        isClaimComplete = isClaimComplete
    )
}

/** Builds [VerifyUsernameViewModel]'s state from its flows, in the order it combines them. */
internal fun VerifyUsernameUiStateCoroutine(
    viewModel: VerifyUsernameViewModel
): suspend (String?, Boolean, String?, Boolean, Boolean) -> VerifyUsernameUiState =
    { twitterHandle, isConnectingTwitter, accessToken, isLoading, isClaimComplete ->
        verifyUsernameUiState(twitterHandle, isConnectingTwitter, accessToken, isLoading, isClaimComplete, viewModel)
    }
