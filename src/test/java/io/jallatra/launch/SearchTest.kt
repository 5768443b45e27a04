package io.jallatra.launch

import app.collection.ui.CollectionFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search from Portfolio's search icon. A name shows the owned match and the stand-in's suggestions (after the
 * debounce) in their sections; a suggestion opens its collection; watched, it shows under Watching; the query
 * cleared, the opened collection is recent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SearchTest {
    @Test
    fun searchShowsSectionsAndOpensACollection() {
        val driver = startSignedIn()
        driver.clickDescribed("Search")
        driver.type("glow")
        driver.waitFor("owned and remote matches") { driver.texts().containsAll(listOf("Owned", "Glow Apes", "All collections")) }
        driver.type("moon")
        driver.waitFor("the remote suggestion") { "Moon Cats Club" in driver.texts() }
        assertTrue(driver.texts().toString(), "Owned" !in driver.texts() && "All collections" in driver.texts())
        driver.click("Moon Cats Club")
        driver.waitFor("the collection") { driver.fragment is CollectionFragment && "Watch" in driver.texts() }
        driver.click("Watch")
        driver.waitFor("watching") { "Watching" in driver.texts() }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the watched match") { driver.texts().containsAll(listOf("Watching", "Moon Cats Club", "All collections")) }
        driver.type("")
        driver.waitFor("the recent collection") { driver.texts().containsAll(listOf("Recent", "Moon Cats Club")) }
    }
}
