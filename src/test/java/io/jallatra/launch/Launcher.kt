package io.jallatra.launch

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric against the backend stand-in, as `./launch.sh [--signed-in] [deep link]` does:
 * waits until the splash screen is gone and a screen is shown, prints its texts and saves a PNG of
 * it to target/launch.png. Not part of the test suite (run by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun launch() {
        // With launch.signin a first run signs in; the app is then started again as a signed-in user starts it.
        val link = System.getProperty("launch.uri")?.takeIf { it.isNotBlank() }
        val driver = if (System.getProperty("launch.signin") == "true") startSignedIn().restartOn(link) else AppDriver(link)
        driver.waitFor("the first screen") { driver.fragment != null && driver.texts().isNotEmpty() }
        // Let the start-up work (config refresh, deep link, first page loads) settle: the texts unchanged for 3 s.
        var shown = emptyList<String>()
        var since = System.currentTimeMillis()
        driver.waitFor("start-up", timeoutMs = 60_000) {
            if (driver.texts() != shown) { shown = driver.texts(); since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 3_000
        }
        println("=== screen: ${driver.fragment?.javaClass?.simpleName}")
        driver.texts().forEach { println("  $it") }
        driver.screenshot(File("target/launch.png"))
        println("=== saved target/launch.png")
    }
}
