package io.jallatra.launch

import app.dev.DevSettings.Companion.settingsStore
import app.storage.DataStoreStorage
import app.storage.putValue
import io.jallatra.FloorApplication
import kotlinx.coroutines.runBlocking

/**
 * The app, pointed at the backend stand-in on this machine before it starts: the developer settings
 * choose the Local environment at the URL in the system property `launch.backend`.
 */
class LocalFloorApplication : FloorApplication() {
    override fun onCreate() {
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
