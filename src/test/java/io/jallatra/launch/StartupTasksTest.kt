/*
 * Checks, one test per start-up task, that what the task sets up exists once the Robolectric
 * application has started: notification channels and the crash handler, the Intercom login, the
 * Mixpanel identity and super properties, the stored remote config, the push token registration
 * and push notifications. Work the tasks finish later is awaited with eventually, which runs the
 * main looper and polls a condition until a deadline.
 */
package io.jallatra.launch

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import app.config2.ConfigStore.dataStore
import app.crash.CrashFilter
import app.di.AppComponent
import app.notification.ChannelType
import app.storage.DataStoreStorage
import app.storage.firstValue
import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.intercom.android.sdk.Intercom
import io.jallatra.messaging.PushMessagingService
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start-up tasks: what each sets up is there once the application has started. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    /**
     * A getter, so every read blocks on the session provider again; inside eventually it is
     * re-read on each poll.
     */
    private val userId get() = runBlocking { app.appComponent.userSessionProvider.get().getUserId() }

    /** Runs the main looper (the tasks' background work goes on) until [done] holds. */
    private fun eventually(what: String, done: () -> Boolean) {
        // Twenty seconds in all; with the 50 ms sleep below, the condition is tried roughly 400
        // times before the check fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Idling the main looper runs the callbacks posted to it, so results handed back to
            // the main thread are applied before done() is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // On timeout this throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    @Test
    fun startCreatesTheChannelsAndInstallsTheCrashFilter() {
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        // Compared as sets, so order does not matter, but a missing or extra channel fails the
        // test.
        assertEquals(ChannelType.entries.map { it.channelId }.toSet(), channels.toSet())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashFilter)
    }

    @Test
    fun supportLogsTheUserIntoIntercom() {
        // runCatching turns a throw from client(), as before initialize(), into null, so the loop
        // keeps waiting instead of failing at once.
        eventually("the Intercom login") { runCatching { Intercom.client().registration?.userId }.getOrNull() == userId }
    }

    @Test
    fun analyticsIdentifiesTheInstallWithItsProperties() {
        val mixpanel = MixpanelAPI.getInstance(app, "YOUR_MIXPANEL_TOKEN", false)
        // Both the identity and walletCount must be present before the property values are read
        // below.
        eventually("the Mixpanel identity") { mixpanel.distinctId == userId && mixpanel.superProperties.has("walletCount") }
        val properties = mixpanel.superProperties
        assertEquals(listOf("10150199", "1.15.1", "local", "0"), listOf("build", "version", "environment", "walletCount").map(properties::getString))
    }

    @Test
    fun remoteConfigStoresTheFlagsAndValues() {
        val config = DataStoreStorage(app.dataStore)
        // A stored last-update time is taken as the sign that the refresh has finished.
        eventually("the config refresh") { runBlocking { config.firstValue<Long>("last-update") } != null }
        val toggles = AppComponent.newPortfolioRepository(app.appComponent)
        assertTrue(runBlocking { toggles.flag("walletAlerts", false).first() && toggles.flag("upOnlyModeAvailable", false).first() })
        assertEquals(30, runBlocking { config.firstValue<Int>("request-timeout") })
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackend() {
        // Builds and creates the service, then calls its token callback directly, as the messaging
        // library would on a device.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        eventually("the token at the backend") { "fcm-token-1" in URL(Backend.url + "_admin/users/$userId").readText() }
    }

    @Test
    fun aPushMessageBecomesANotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = RemoteMessage.Builder("app@fcm").addData("title", "Glow Apes").addData("body", "Floor up 5%").build()
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(message)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification is expected, titled from the message's title data.
        assertEquals(listOf("Glow Apes"), shown.map { shadowOf(it).contentTitle.toString() })
        assertTrue(Intercom.client().events.any { it.first == "pushNotificationMessageReceived" && it.second["title"] == "Glow Apes" })
    }
}
