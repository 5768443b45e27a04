package io.jallatra.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U18: the collection screen, reached by its deep link when signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class CollectionTest {
    /** Signs in, then starts the app again on the deep link of the collection [slug]. */
    private fun openCollection(slug: String): AppDriver {
        val first = AppDriver()
        first.signInToHome()
        first.controller.pause().stop().destroy()
        return AppDriver("https://app.example/collection/$slug")
    }

    @Test
    fun deepLinkShowsTheCollectionWithItsOverviewStats() {
        val driver = openCollection("glow-apes")
        driver.waitFor("the collection") { "Glow Apes" in driver.texts() }
        // The stand-in's stats: one sale today at 9.2217 (the one-day average); the floor 8.9531 times the 3 owned.
        driver.waitFor("the overview stats") { "9.2217" in driver.texts() }
        println("TEXTS " + driver.texts())
    }
}
