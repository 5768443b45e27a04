package app.auth.model

import api.ApiError

/**
 * Both fields default to null, so either may be absent.
 */
data class UsernameClaim(val message: String? = null, val error: ApiError? = null)
