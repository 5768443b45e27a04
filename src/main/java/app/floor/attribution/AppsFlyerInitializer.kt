/*
 * Starts AppsFlyer with the tracker as its conversion listener. It then subscribes the tracker to
 * deep links and starts the SDK with the tracker's context, in that order.
 */
package app.floor.attribution

import app.storage2.Initializer

class AppsFlyerInitializer(private val tracker: AppsFlyerTracker): Initializer {
    override fun init() {
       tracker.appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", tracker, tracker.context)
        tracker.appsFlyer.subscribeForDeepLink(tracker)
        tracker.appsFlyer.start(tracker.context)
    }
}
