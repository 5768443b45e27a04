/*
 * Opens content for the hosting activity: a share chooser, the Play in-app review flow, fragment
 * routes and URLs. Unless useDefaultBrowser is set, openUrl first tries to hand the URL to an
 * installed non-browser app. On Android 11 and later it does this with
 * FLAG_ACTIVITY_REQUIRE_NON_BROWSER, and on older releases by comparing sets of resolver packages.
 * If nothing starts, it opens a brand-tinted custom tab when some browser supports custom tabs,
 * and otherwise, or when the tab cannot start, it calls BrowserHelper.openInBrowser.
 */
package navigation

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityCompat
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent as TabIntent
import errors.ThrowableUtils
import io.jallatra.analytics.AnalyticsTracker
import navigation.BrowserHelper.Companion.toPackageNames
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import ui.theme.AppColors


/** The Play review client for [context]. */
private fun ReviewServiceClient(context: Context): ReviewManager = ReviewManagerFactory.create(context)

private fun ReviewFlowManager(client: ReviewManager): ReviewManager = client

/** e: asks Play for a review flow; f: waits for the launched flow to finish. */
private object h0_2 {
    suspend fun e(manager: ReviewManager): ReviewInfo = manager.requestReviewFlow().await()

    suspend fun f(task: Task<Void>) {
        task.await()
    }
}

private object ColorConversions {
    fun toArgb(color: Color): Int = color.toArgb()
}

private object ActivityStarter {
    object Impl {
        fun startActivity(activity: FragmentActivity, intent: Intent, options: Bundle?) =
            ActivityCompat.startActivity(activity, intent, options)
    }
}

/** The toolbar colour of the default colour scheme, given as the custom-tabs extra bundle. */
private var TabIntent.Builder.defaultColorSchemeBundle: Bundle
    get() = Bundle()
    set(value) {
        // Only the setter has an effect. It copies the toolbar colour into the default
        // colour-scheme params when the bundle carries that key, and a bundle without the key sets
        // params with no toolbar colour.
        val params = CustomTabColorSchemeParams.Builder()
        if (value.containsKey("android.support.customtabs.extra.TOOLBAR_COLOR")) {
            params.setToolbarColor(value.getInt("android.support.customtabs.extra.TOOLBAR_COLOR"))
        }
        setDefaultColorSchemeParams(params.build())
    }

class AndroidNavigator(
    private val activity: FragmentActivity,
    private val browserHelper: BrowserHelper,
    private val analytics: AnalyticsTracker,
) : Navigator {
    /**
     * Wraps the text in an ACTION_SEND intent of the given MIME type and starts it through a
     * system chooser; the title extra is added only when title is non-null.
     */
    override fun shareText(
        text: String,
        mimeType: String,
        title: String?,
    ) {
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = mimeType
                if (title != null) {
                    putExtra(Intent.EXTRA_TITLE, title)
                }
            }
        val chooser = Intent.createChooser(shareIntent, null)
        activity.startActivity(chooser)
    }

    /**
     * Requests review info, then launches the review flow with it and suspends until the launched
     * flow's task completes; a failure of either Play task surfaces from await.
     */
    override suspend fun requestReview() {
        // Builds the review client from the application context, falling back to the activity when
        // that is null.
        val appContext: Context = activity.applicationContext ?: activity
        val manager = ReviewFlowManager(ReviewServiceClient(appContext))
        h0_2.e(manager).let {
            h0_2.f(manager.launchReviewFlow(activity, it as ReviewInfo))
        }
    }

    override fun openUrl(
        url: String,
        useDefaultBrowser: Boolean,
    ) {
        f4_2.N0(analytics, "openUrl", "url" to url)
        var success = false
        val primaryColor = AppColors.brandPrimary
        // Forces full opacity: ORing with 0xFF000000 sets the alpha byte, so 0x801E88E5 becomes
        // 0xFF1E88E5.
        val customTabColor: Int? = ColorConversions.toArgb(primaryColor) or 0xFF000000.toInt()

        val uri = Uri.parse(url)
        // With useDefaultBrowser the app-handoff step is skipped, and control goes straight to the
        // custom-tab or browser fallback below.
        if (!useDefaultBrowser) {
            @Suppress("MagicNumber")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start succeed only when a
                // non-browser app handles the uri; otherwise it throws ActivityNotFoundException
                // and success stays false.
                val intent =
                    Intent(Intent.ACTION_VIEW, uri)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
                try {
                    activity.startActivity(intent)
                    success = true
                } catch (e: ActivityNotFoundException) {
                    // No non-browser app handles the uri; fall back below.
                }
            } else {
                // Before Android 11 the same decision is made by hand, by comparing the packages
                // that handle this uri with those that handle any http uri.
                val pm = activity.packageManager

                // Pass in a general http uri to query app selection behavior.
                val browseIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = Uri.fromParts("http", "", null)
                }

                // Find the browsers that handle any http uri.
                val defaultBrowsers = browserHelper.queryBrowsers(pm, browseIntent)
                val defaultPackageNames = defaultBrowsers.toPackageNames()

                // Find the resolver activities for the uri directly.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                val packageNamesForUri =
                    browserHelper.queryBrowsers(pm, intent).toPackageNames()
                        .toMutableSet()
                // Leaves only the packages that handle this uri but not a generic http one; for
                // example, {browserA, appX} minus {browserA, browserB} leaves {appX}, a non-empty
                // set, so the intent is started.
                packageNamesForUri.removeAll(defaultPackageNames)

                // If apps other than plain browsers handle the uri.
                if (packageNamesForUri.isNotEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    success = true
                }
            }
        }
        // Reached when the app handoff was skipped, threw, or found no non-browser handler.
        if (!success) {
            // Custom tabs are used only when at least one http handler also exposes the custom
            // tabs service.
            if (browserHelper.getCustomTabBrowsers(activity).isNotEmpty()) {
                try {
                    val builder = TabIntent.Builder()
                    val colorScheme = Bundle()
                    if (customTabColor != null) {
                        colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", customTabColor)
                    }
                    // Passes the brand toolbar colour to the builder through the property setter
                    // defined above.
                    builder.defaultColorSchemeBundle = colorScheme
                    val customTab = builder.build()
                    // With useDefaultBrowser the tab is pinned to the custom-tab browser marked as
                    // default, or else to the one with the highest preferredOrder; with no
                    // candidate the package stays unset.
                    if (useDefaultBrowser) {
                        val customTabPackages = browserHelper.getCustomTabBrowsers(activity)
                        var defaultChromePackage =
                            customTabPackages.find { it.isDefault }
                        if (defaultChromePackage == null) {
                            defaultChromePackage =
                                customTabPackages.maxByOrNull { it.preferredOrder }
                        }
                        if (defaultChromePackage != null) {
                            customTab.intent.setPackage(
                                defaultChromePackage.activityInfo.packageName,
                            )
                        }
                    }
                    val tabIntent = customTab.intent
                    tabIntent.setData(uri)
                    // An ActivityNotFoundException from this start or from building the tab is
                    // logged, and then the uri goes to openInBrowser.
                    ActivityStarter.Impl.startActivity(activity, tabIntent, null)
                } catch (e: ActivityNotFoundException) {
                    val level = LogLevel.ERROR
                    val logger = Logger.instance
                    if (logger.isLoggable(level)) {
                        logger.log(
                            level,
                            f4_2.v0(browserHelper),
                            "No activity found to handle Chrome custom tab. Trying basic browser..." +
                                ThrowableUtils.stackTraceOf(e) + "\n" + ThrowableUtils.stackTraceOf(e),
                        )
                    }
                    // The crash logger gets a tag key for this record, and the finally block
                    // overwrites it afterwards even if logging throws.
                    val crashLogger = s_2.x()
                    try {
                        crashLogger.setCustomKey("tag", LogTags.tagOf(browserHelper))
                        crashLogger.log(
                            "No activity found to handle Chrome custom tab. Trying basic browser..." +
                                ThrowableUtils.stackTraceOf(e),
                        )
                        crashLogger.recordException(e)
                    } finally {
                        crashLogger.setCustomKey("tag", "")
                    }
                    browserHelper.openInBrowser(activity, uri = uri, useDefaultBrowser)
                }
            } else {
                // No browser that supports custom tabs is installed, so the plain ACTION_VIEW path
                // handles the uri.
                browserHelper.openInBrowser(activity, uri = uri, useDefaultBrowser)
            }
        }
    }

    /**
     * Builds the fragment and its back-stack settings from the route, then passes them to
     * LogTags.showFragment.
     */
    override fun navigateTo(route: Route.FragmentRoute) {
        val fragment = route.createFragment()
        val addToBackStack = route.shouldAddToBackStack()
        val backStackName = route.getBackStackName()
        LogTags.showFragment(activity, fragment, addToBackStack, backStackName, 24)
    }
}
