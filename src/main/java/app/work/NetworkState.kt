/*
 * A value type for four connectivity flags, compared by value.
 */
package app.work

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
