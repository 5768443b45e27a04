package io.jallatra.error

import io.jallatra.error.domain.model.ApiException

/**
 * The backend's own text for this failure, or null when it is no backend error or came without
 * a message.
 */
fun Throwable.errorMessage(): String? = (this as? ApiException)?.error?.message
