/*
 * STAND-IN for the Intercom Android SDK's client (support chat); not the SDK. The real SDK is served, but it
 * refuses the app's placeholder keys and then throws from every call, and its chat needs Intercom's servers.
 * This one keeps everything in memory on this device: initialize() takes any keys; the logged-in user, the
 * attributes sent for them and the events logged are kept here; the messenger has no conversations, so the
 * unread count stays 0 and displayMessenger() shows nothing (it counts the request). client() before
 * initialize() throws IllegalStateException, as the SDK does.
 */
package io.intercom.android.sdk

import android.app.Application
import android.util.Log
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(val application: Application, val apiKey: String, val appId: String) {
    /** The user logged in with loginIdentifiedUser, until logout(). */
    var registration: Registration? = null
        private set
    /** The attributes sent by updateUser, merged, since the last logout(). */
    val attributes = LinkedHashMap<String, Any?>()
    /** The events logged, in order: name and metadata. */
    val events = ArrayList<Pair<String, Map<String, Any?>>>()
    var messengerRequests = 0
        private set
    private val unreadListeners = ArrayList<UnreadConversationCountListener>()

    /** Always 0: the stand-in has no conversations. */
    val unreadConversationCount: Int get() = 0

    fun loginIdentifiedUser(registration: Registration, callback: IntercomStatusCallback) {
        if (registration.userId.isNullOrEmpty() && registration.email.isNullOrEmpty()) {
            callback.onFailure(IntercomError(400, "A registration needs a user id or an email"))
            return
        }
        this.registration = registration
        registration.attributes?.let { attributes.putAll(it.values) }
        callback.onSuccess()
    }

    fun updateUser(userAttributes: UserAttributes, callback: IntercomStatusCallback) {
        if (registration == null) {
            callback.onFailure(IntercomError(401, "No user is logged in"))
            return
        }
        attributes.putAll(userAttributes.values)
        callback.onSuccess()
    }

    fun logout() {
        registration = null
        attributes.clear()
    }

    fun logEvent(name: String) = logEvent(name, emptyMap<String, Any?>())

    fun logEvent(name: String, metaData: Map<String, *>) {
        events += name to metaData.toMap()
    }

    fun displayMessenger() {
        messengerRequests++
        Log.i("Intercom", "stand-in: the messenger is not available on this device")
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadListeners += listener
        listener.onCountUpdate(unreadConversationCount)
    }

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        @Synchronized
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom(application, apiKey, appId)
        }

        @JvmStatic
        @Synchronized
        fun client(): Intercom = instance
            ?: throw IllegalStateException("Intercom has not been initialized: call initialize() first")
    }
}

fun interface UnreadConversationCountListener {
    fun onCountUpdate(count: Int)
}

interface IntercomStatusCallback {
    fun onSuccess()
    fun onFailure(intercomError: IntercomError)
}

class IntercomError(val errorCode: Int, val errorMessage: String)
