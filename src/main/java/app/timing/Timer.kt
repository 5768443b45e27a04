/*
 * Exposes a timer's elapsed time, running state and limit, all read-only.
 */
package app.timing

interface Timer {
    val elapsed: Long

    val isRunning: Boolean

    val limit: Long
}
