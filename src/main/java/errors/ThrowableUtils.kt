/*
 * Gives Java callers static helpers that each turn a throwable into logcat's asLog text, its stack
 * trace as a string; all six return the same text.
 */
package errors

import logcat.asLog

/** Stack traces as text, for log and crash messages. */
object ThrowableUtils {

    @JvmStatic
    fun asLog(throwable: Throwable): String = throwable.asLog()

    @JvmStatic
    fun stackTrace(throwable: Throwable): String = throwable.asLog()

    @JvmStatic
    fun stackTraceOf(throwable: Throwable): String = throwable.asLog()

    @JvmStatic
    fun stackTraceString(throwable: Throwable): String = throwable.asLog()

    @JvmStatic
    fun toLogString(throwable: Throwable): String = throwable.asLog()

    @JvmStatic
    fun toStackTraceString(throwable: Throwable): String = throwable.asLog()
}
