package io.jallatra.messaging

import base.FloorMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.analytics.AnalyticsToggle
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.track
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject
import logcat.logcat
import app.notification.NotificationManager

// Receives Firebase push messages: Intercom pushes are handed to Intercom, all others
// are shown as app notifications.
@AndroidEntryPoint
class PushMessagingService : FloorMessagingService() {

    // Inject dependencies
    @Inject lateinit var intercomPushClient: IntercomPushClient
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var applicationLifecycle: AnalyticsToggle

    // Tracks every incoming message with the app's lifecycle state, then routes it
    override fun onMessageReceived(message: RemoteMessage) {
        val payload: Map<String, String> = message.data
        logcat { "Message received: $payload" }

        // The label comes from applicationLifecycle.isEnabled(): true is reported as "foreground",
        // false as "background".
        val lifecycle = if (applicationLifecycle.isEnabled()) "foreground" else "background"
        // Tracking runs before routing, so every message is counted, Intercom or not. "lifecycle"
        // is added last, so it replaces any payload key of that name.
        analytics.track(
            "pushNotificationMessageReceived",
            payload + mapOf("lifecycle" to lifecycle)
        )
        // Intercom pushes go only to Intercom and never become app notifications.
        if (intercomPushClient.isIntercomPush(payload)) {
            intercomPushClient.handlePush(application, payload)
        } else {
            notificationManager.showNotification(payload)
        }
    }

    // Invoked when a new FCM token is issued
    override fun onNewToken(token: String) {
        logcat { "Refreshed token: $token" }
        analytics.track("push-new-token")
        // Both Intercom and notificationManager need every refreshed token.
        intercomPushClient.sendTokenToIntercom(application, token)
        notificationManager.registerToken(token)
    }

}
