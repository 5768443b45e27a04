/*
 * STAND-IN for AppsFlyer's optional licence-verification add-on (com.appsflyer.lvl, not served by any
 * registry). The AppsFlyer SDK (com.appsflyer:af-android-sdk, served and used as it is) calls it; on a device
 * the SDK runs without it, but on the JVM that hosts the app here the SDK's class that calls it cannot be
 * loaded when it is absent. Holds only what the SDK calls. A licence check: it always refuses.
 */
package com.appsflyer.lvl

import android.content.Context

object AppsFlyerLVL {

    /** Reports a failed check to [listener] at once; no licence server is contacted. */
    @JvmStatic
    fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
        listener.onLvlFailure(Exception("licence verification is not available"))
    }

    @Suppress("ClassName")
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)

        fun onLvlFailure(error: Exception)
    }
}
