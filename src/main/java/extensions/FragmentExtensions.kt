package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import crash.crashLogger
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import logging.LogTags

/** Shows [fragment] in the activity's content, in place of the fragment there. */
fun FragmentActivity.replaceFragment(fragment: Fragment) =
    LogTags.showFragment(this, fragment, addToBackStack = false, backStackName = null)

/** Makes [fragment] the root: the back stack is cleared, then it replaces the current fragment. */
fun FragmentActivity.setRootFragment(fragment: Fragment) {
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    replaceFragment(fragment)
}

/** Logs [message] with this throwable and reports both to the crash reporter. */
fun Throwable.logAndReport(context: Context, message: String) {
    logcat(LogPriority.ERROR, context.javaClass.simpleName) { message + "\n" + asLog() }
    crashLogger().log(message)
    crashLogger().recordException(this)
}
