package io.jallatra.launch

import app.dev.DevSettings.Companion.settingsStore
import app.storage.DataStoreStorage
import app.storage.putValue
import android.content.ComponentName
import com.google.firebase.FirebaseApp
import io.jallatra.FloorApplication
import kotlinx.coroutines.runBlocking

/**
 * The app, pointed at the backend stand-in on this machine before it starts: the developer settings
 * choose the Local environment at the backend stand-in's URL (started here when it is not yet running). Firebase is
 * started first, as its init provider does on a device (Robolectric starts no provider before the app).
 * Robolectric answers every bindService with a connection whose binder is null; the service Firebase Sessions
 * binds to is not hosted here, so it is declared unbindable, as a device that refuses the bind would.
 * The AppsFlyer SDK loads some of its classes from dex files on its own threads, which fails on this JVM: those
 * failures are the host's, so they are kept from the app's crash handler (which would end the JVM).
 */
class LocalFloorApplication : FloorApplication() {
    override fun onCreate() {
        org.robolectric.Shadows.shadowOf(this)
            .declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(this)
        runBlocking {
            val settings = DataStoreStorage(settingsStore)
            settings.putValue("environment", "Local")
            settings.putValue("environment-local-url", Backend.url)
        }
        // Under the app's own crash filter, which super.onCreate() installs around it. A crash that the app's handlers
        // pass on is printed and kept for the test to fail on (AppDriver.waitFor), in place of Crashlytics' handler,
        // which would end the JVM as it ends the app's process on a device.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (e.stackTrace.firstOrNull()?.className?.startsWith("com.appsflyer.") != true) {
                System.err.println("The app crashed on thread ${thread.name}:")
                e.printStackTrace()
                crash = crash ?: e
            }
        }
        super.onCreate()
    }

    companion object {
        @Volatile var crash: Throwable? = null
    }
}
