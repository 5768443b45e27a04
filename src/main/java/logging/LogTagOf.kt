@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package logging

import logcat.outerClassSimpleNameInternalOnlyDoNotUseKThxBye

/** The log tag of this object (receiver form of [logTag]). */
fun Any.logTag(): String = outerClassSimpleNameInternalOnlyDoNotUseKThxBye()

/** The log tag of this object, as a property. */
val Any.tag: String
    get() = outerClassSimpleNameInternalOnlyDoNotUseKThxBye()
