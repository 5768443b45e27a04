package io.jallatra.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U14's paging: scrolling the Activity tab loads the next, older page (occurred_before) of the seeded wallet's events (more than the first load's 45). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class ActivityPagingTest {
    @Test
    fun scrollingLoadsTheOlderPage() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Activity")
        driver.waitFor("the first page") { "Glow Apes" in driver.texts().map { it.trim() } }
        // The oldest of the seeded mints, the only Moon Cats Club one, lies past the first page.
        val oldest = { "Moon Cats Club" in driver.texts().map { it.trim() } }
        repeat(2) { runCatching { driver.scrollUntil(oldest) } }  // 67 rows: one helper call scrolls about 40
        driver.scrollUntil(oldest)
    }
}
