package io.jallatra.launch

import app.dev.DevSettings.Companion.settingsStore
import app.storage.DataStoreStorage
import app.storage.putValue
import com.google.firebase.FirebaseApp
import io.jallatra.FloorApplication
import kotlinx.coroutines.runBlocking

/**
 * The app, pointed at the backend stand-in on this machine before it starts: the developer settings
 * choose the Local environment at the URL in the system property `launch.backend`. Firebase is
 * started first, as its init provider does on a device (Robolectric starts no provider before the app).
 */
class LocalFloorApplication : FloorApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        System.getProperty("launch.backend")?.let { url ->
            runBlocking {
                val settings = DataStoreStorage(settingsStore)
                settings.putValue("environment", "Local")
                settings.putValue("environment-local-url", url)
            }
        }
        super.onCreate()
    }
}
