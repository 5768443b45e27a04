/*
 * Carries an ApiError as an IOException for I/O error handling.
 */
package io.jallatra.error.domain.model

import java.io.IOException

class ApiException(val error: ApiError) : IOException()
