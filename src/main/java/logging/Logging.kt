@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package logging

import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat
import logcat.outerClassSimpleNameInternalOnlyDoNotUseKThxBye

/** The installed logcat logger (`Logger.instance` / `LogWriter.instance` at the call sites). */
val LogcatLogger.Companion.instance: LogcatLogger
    get() = LogcatLogger.logger

/** Logs [message] at [priority] under the tag of this object. */
fun Any.log(priority: LogPriority = LogPriority.DEBUG, message: () -> String) {
    logcat(priority, message = message)
}

fun Any.logDebug(message: () -> String) {
    logcat(LogPriority.DEBUG, message = message)
}

/** Logs [message] followed by the stack trace of [error] at ERROR. */
fun Any.logError(error: Throwable, message: () -> String) {
    logcat(LogPriority.ERROR) { message() + "\n" + error.asLog() }
}

/** The log tag of this object: the simple name of its outer class. */
fun Any.tag(): String = outerClassSimpleNameInternalOnlyDoNotUseKThxBye()

/** The log tag of [owner]: the simple name of its outer class. */
fun logTag(owner: Any): String = owner.outerClassSimpleNameInternalOnlyDoNotUseKThxBye()

fun tagOf(owner: Any): String = owner.outerClassSimpleNameInternalOnlyDoNotUseKThxBye()

/** The stack trace of this throwable as text. */
fun Throwable.stackTraceText(): String = asLog()

val Throwable.stackTraceString: String
    get() = asLog()

/** The stack trace of this throwable as text (function form). */
fun Throwable.stackTraceString(): String = asLog()
