/*
 * On init, asks Firebase Messaging for the device's registration token, which arrives
 * asynchronously. Only a successful fetch passes the token on to the notification manager for
 * registration; init returns before that happens.
 */
package push

import android.content.Context
import app.notification.NotificationManager
import app.storage2.Initializer
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.push.IntercomPushClient

public class PushTokenRegistrar public constructor(
    private val notificationManager: NotificationManager,
    private val intercomPushClient: IntercomPushClient,
    private val context: Context
) : Initializer {
    override fun init() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { notificationManager.registerToken(it) }
    }
}
