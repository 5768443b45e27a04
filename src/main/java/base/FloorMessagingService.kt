package base

import com.google.firebase.messaging.FirebaseMessagingService
import io.jallatra.messaging.PushMessagingService

/**
 * Base of the app's Firebase messaging service. It injects the service's fields from the
 * application's component before super.onCreate(), as FloorActivity does for the activities.
 */
abstract class FloorMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        (this as? PushMessagingService)?.let { (application as FloorApplicationBase).appComponent.injectPushMessagingService(it) }
        super.onCreate()
    }
}
