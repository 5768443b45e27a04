package app.auth.createaccount

import io.jallatra.authentication.ui.AuthenticationState
import app.auth.createaccount.AuthenticationUiState as AuthenticationScreenState

/**
 * Builds the screen state; sending is enabled only for a non-blank, well-formed address.
 */
fun combine(
    email: String,
    isSubmitting: Boolean,
    baseState: AuthenticationState
): AuthenticationScreenState {
    // Blank text is rejected before matching, and matches() requires the entire string to fit.
    val isValid = email.isNotBlank() && validation.EmailValidation.pattern.matcher(email).matches()
    return AuthenticationScreenState(
        email,
        isValid,
        isSubmitting,
        baseState
    )
}
