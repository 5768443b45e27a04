/*
 * Finds and opens browsers through the PackageManager. queryBrowsers resolves the activities for
 * an intent and feeds both other methods. getCustomTabBrowsers keeps the generic http handlers
 * whose package also resolves the custom tabs service. openInBrowser can pin an ACTION_VIEW intent
 * to the default http handler before starting it, and it logs a missing handler instead of
 * throwing. toPackageNames turns resolver lists into sets of package names so callers can compare
 * them.
 */
package navigation

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import errors.ThrowableUtils
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance

class BrowserHelper {
    @SuppressLint("QueryPermissionsNeeded")
    fun queryBrowsers(
        pm: PackageManager,
        intent: Intent,
    ): List<ResolveInfo> {
        // API 33 added the ResolveInfoFlags overload; older releases use the deprecated int-flags
        // form, and both pass no flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0),
            )
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentActivities(intent, 0)
        }
    }

    fun openInBrowser(
        activity: FragmentActivity,
        uri: Uri,
        useDefaultBrowser: Boolean,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The package is pinned only with useDefaultBrowser; otherwise the system decides which
        // app opens the uri.
        if (useDefaultBrowser) {
            val pm = activity.packageManager
            val browseIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://"),
                )
            val resolveInfos = queryBrowsers(pm, browseIntent)
            // Prefers the handler marked isDefault, or else the one with the highest
            // preferredOrder; with no handlers at all the intent stays unpinned.
            val defaultPackage =
                resolveInfos.find { it.isDefault }
                    ?: resolveInfos.maxByOrNull { it.preferredOrder }
            if (defaultPackage != null) {
                intent.setPackage(defaultPackage.activityInfo.packageName)
            }
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val level = LogLevel.ERROR
            val logger = Logger.instance
            if (logger.isLoggable(level)) {
                logger.log(
                    level,
                    f4_2.v0(this),
                    "Browser not found. Unable to open uri: $uri :(" + "\n" + ThrowableUtils.stackTraceOf(e),
                )
            }
            val crashLogger = s_2.x()
            try {
                crashLogger.setCustomKey("tag", LogTags.tagOf(this))
                crashLogger.log("Browser not found. Unable to open uri: $uri :(")
                crashLogger.recordException(e)
            } finally {
                // Runs even if logging throws, so the tag set above is not left on later records.
                crashLogger.setCustomKey("tag", "")
            }
        }
    }

    fun getCustomTabBrowsers(activity: FragmentActivity): ArrayList<ResolveInfo> {
        val pm = activity.packageManager

        // Pass in a general http uri to query app selection behavior.
        val browseIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.fromParts("http", "", null)
        }

        // Find the browser handlers for a general http uri.
        val resolvedActivityList: List<ResolveInfo> = queryBrowsers(pm, browseIntent)
        val customTabResolvers: ArrayList<ResolveInfo> = arrayListOf()

        // Check if any handlers support custom tabs
        for (resolveInfo in resolvedActivityList) {
            // Test if custom tabs are supported.
            val intent = Intent().apply {
                // A package counts as supporting custom tabs when it exports a service for this
                // action; resolveService returns null otherwise.
                action = "android.support.customtabs.action.CustomTabsService"
                setPackage(resolveInfo.activityInfo.packageName)
            }
            val supported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.resolveService(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0),
                )
            } else {
                @Suppress("DEPRECATION")
                pm.resolveService(intent, 0)
            }

            if (supported != null) {
                customTabResolvers.add(resolveInfo)
            }
        }
        // Keeps the resolver order, and is empty when no http handler supports custom tabs.
        return customTabResolvers
    }

    companion object {
        /**
         * Collects the package names of the resolved activities.
         */
        fun List<ResolveInfo>.toPackageNames(): Set<String> {
            // Duplicate package names, such as two activities from one browser, collapse to one
            // entry.
            return map { it.activityInfo.packageName }
                .toSet()
        }
    }
}
