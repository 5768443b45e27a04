/*
 * Holds a log tag built once with WorkManager's prefix helper.
 */
package app.work

import androidx.work.Logger

object ConstraintsTag {
    val tag: String

    init {
        tag = Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
