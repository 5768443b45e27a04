package io.jallatra.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U14: the Activity tab lists the signed-in wallet's sales, transfers and mints, paged from the backend into Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class ActivityFeedTest {
    @Test
    fun activityListsTheWalletsEvents() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Activity")
        // Titles drop the token id: the sale of "Glow Apes #12" shows as "Glow Apes".
        driver.waitFor("the wallet's events") { driver.texts().any { it.trim() == "Glow Apes" } }
    }
}

/** U15: the Discover tab shows the editorial feed, by day, paged from the backend into Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class DiscoverFeedTest {
    @Test
    fun discoverShowsTheFeed() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Discover")
        driver.waitFor("the feed") { driver.texts().containsAll(listOf("Today", "Top movers today", "Glow Apes")) }
    }
}
