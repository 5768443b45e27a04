package io.jallatra.error.domain.model

/**
 * An error the backend reported in its error body: code is its "reason" (e.g. ALREADY_ON_WAITLIST),
 * message its human-readable text. Either may be absent.
 */
data class ApiError(
    val code: String?,
    val message: String?,
)
