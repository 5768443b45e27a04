/*
 * Carries the outcome of a username claim, as an optional message and an optional API error.
 */
package app.auth.model

import io.jallatra.error.domain.model.ApiError

data class UsernameClaim(val message: String? = null, val error: ApiError? = null)
