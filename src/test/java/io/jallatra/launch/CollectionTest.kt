package io.jallatra.launch

import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signs in, then starts the app again on the deep link of the collection [slug], once its [name] shows. */
internal fun openCollection(slug: String, name: String): AppDriver {
    return startSignedIn("https://app.example/collection/$slug").also { driver ->
        driver.waitFor("the collection") { name in driver.texts() }
    }
}

/** The collection screen, reached by its deep link when signed in. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    @Test
    fun deepLinkShowsTheCollectionWithItsOverviewStats() {
        val driver = openCollection("glow-apes", "Glow Apes")
        // The stand-in's stats: one sale today at 9.2217 (the one-day average); the floor 8.9531 times the 3 owned.
        driver.waitFor("the overview stats") { driver.texts().containsAll(listOf("9.2217", (8.9531 * 3).toString())) }
    }
}

/** The collection's watch toggle: the backend keeps the collection on the user's watchlist until the user stops (own JVM: one sign-in each). */
@RunWith(RobolectricTestRunner::class)
class CollectionWatchTest {
    /** The collections the stand-in keeps on the signed-in user's watchlist. */
    private fun watchlist(): String {
        val userId = runBlocking { app.appComponent.userSessionProvider.get().getUserId() }
        return JSONObject(URL(Backend.url + "_admin/users/$userId").readText()).getJSONArray("watch").toString()
    }

    @Test
    fun watchingIsKeptByTheBackendUntilTheUserStops() {
        val driver = openCollection("glow-apes", "Glow Apes")
        driver.waitFor("the watch button") { "Watch" in driver.texts() }
        driver.click("Watch")
        driver.waitFor("watching") { "Watching" in driver.texts() && "glow-apes" in watchlist() }
        driver.click("Watching")
        driver.waitFor("not watching") { "Watch" in driver.texts() && "glow-apes" !in watchlist() }
    }
}
