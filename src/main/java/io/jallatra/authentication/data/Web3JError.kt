/*
 * Declares an Exception subclass whose init block and message getter both throw
 * NullPointerException.
 */
package io.jallatra.authentication.data

class Web3JError : Exception() {
    override val message: String
        get() {
            throw NullPointerException()
        }

    init {
        throw NullPointerException()
    }
}
