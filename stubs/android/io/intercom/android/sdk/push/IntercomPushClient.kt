/*
 * STAND-IN for the Intercom SDK's push client (see ../Intercom.kt). A push is Intercom's when its data names
 * Intercom as its receiver ("receiver": "intercom_sdk"); the stand-in has no messenger to show it in, so
 * handlePush only counts it. The last token sent is kept.
 */
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {
    var token: String? = null
        private set
    var handledPushes = 0
        private set

    fun isIntercomPush(message: Map<String, String>): Boolean = message["receiver"] == "intercom_sdk"

    fun handlePush(application: Application, message: Map<String, String>) {
        if (isIntercomPush(message)) handledPushes++
    }

    fun sendTokenToIntercom(application: Application, token: String) {
        this.token = token
    }
}
