/*
 * Connects the app to AppsFlyer in both directions. Analytics events go out through trackEvent as
 * AppsFlyer events, and some event names also trigger a second call. SDK callbacks come back into
 * the same object. Non-organic conversion data is reshaped into a small attribution map and
 * published on a state flow, which flow() exposes to StateHolder consumers. A found deep link
 * opens a VIEW intent. Failures and other callbacks are only written to the debug log.
 */
package app.floor.attribution

import app.core.MergedCalls as f4_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import io.jallatra.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.StateHolder

class AppsFlyerTracker(
    val appsFlyer: AppsFlyerLib,
    val context: Context,
    private val scope: CoroutineScope
) : AnalyticsTracker, AppsFlyerConversionListener, DeepLinkListener, StateHolder<Map<String, Any?>> {
    /**
     * Starts as an empty map. Only onConversionDataSuccess replaces it, so it stays empty for
     * organic installs or when no conversion data arrives.
     */
    private val conversionState = MutableStateFlow<Map<String, Any?>>(emptyMap())

    override fun flow(): MutableStateFlow<Map<String, Any?>> = conversionState

    /**
     * Events already reach AppsFlyer through trackEvent, as an analytics service; as an
     * attribution source it only offers the install attribution.
     */
    override fun record(event: AnalyticsEvent) {}

    /**
     * Each event is logged under its own name with an empty parameter map, so event.params never
     * reach AppsFlyer. Two names add a follow-up: deepLinkOpened passes its url on, and
     * tokenGateUnlock also logs af_login, which yields two AppsFlyer events.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        appsFlyer.logEvent(context, event.name, emptyMap())
        if (event.name == "deepLinkOpened") {
            // If the url param is missing or not a String, only the plain logEvent above happens.
            val url = event.params["url"] as? String
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                appsFlyer.performOnDeepLinking(intent, context)
            }
        } else if (event.name == "tokenGateUnlock") {
            appsFlyer.logEvent(context, "af_login", emptyMap())
        }
    }

    /**
     * Only logs each attribute pair. A null map logs nothing and changes no state.
     */
    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        attributionData?.forEach { (attrName, attrValue) ->
            val logger = Logger.instance
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, f4_2.v0(this), "onAppOpen_attribute: $attrName = $attrValue")
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(this), "AppsFlyer error! onAttributionFailure:  $errorMessage")
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(this), "AppsFlyer error! onConversionDataFail: $errorMessage")
        }
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(this), "AppsFlyer conversion success!")
        }

        // A missing or non-String af_status makes attrs null. Null data or any status other than
        // exactly "Non-organic" leaves the state untouched.
        val attrs = conversionData?.get("af_status") as? String
        if (conversionData != null && attrs == "Non-organic") {
            val data = mutableMapOf<String, Any?>()
            // campaign falls back to "unknown" and channel to "ads". sourceID and id may
            // still be null.
            data["campaign"] = conversionData["campaign"] ?: "unknown"
            data["sourceID"] = conversionData["media_source"]
            data["id"] = conversionData["campaign_id"]
            data["provider"] = "appsflyer"
            data["channel"] = conversionData["channel"] ?: "ads"
            // The assignment runs inside the scope's coroutine, so the new value lands after this
            // callback returns, not during it.
            scope.launch {
                conversionState.value = data
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(this), "AppsFlyer deeplink result: $result")
        }
        // Only FOUND opens the link. Other statuses are just logged. deepLinkValue is parsed as
        // the intent's URI and started with the tracker's context.
        if (result.status == DeepLinkResult.Status.FOUND) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(result.deepLink.deepLinkValue))
            context.startActivity(intent)
        }
    }
}
