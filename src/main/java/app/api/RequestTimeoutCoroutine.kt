/*
 * Reads the request timeout from storage under a fixed key, passing 30 as default and casting the
 * result to Long.
 */
package app.api

import app.storage.Storage

class RequestTimeoutCoroutine(private val client: Storage) {
    suspend operator fun invoke(): Long {
        return client.getValue(KEY, DEFAULT_REQUEST_TIMEOUT, Long::class) as Long
    }

    companion object {
        private const val KEY = "request-timeout"
        const val DEFAULT_REQUEST_TIMEOUT = 30L
    }
}
