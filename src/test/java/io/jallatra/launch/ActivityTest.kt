package io.jallatra.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With its only wallet hidden (Settings), the user has no wallets to show: Activity and Portfolio offer to add
 * one or the demo wallet; the demo wallet, added from Portfolio, brings its Glow Apes (8.95 ETH) and its events (a Glow
 * Apes transfer) from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ActivityDemoWalletTest {
    @Test
    fun noVisibleWalletOffersTheDemoWallet() {
        val driver = startSignedIn().apply { openTab("Profile", "Add wallet") }
        driver.clickDescribed("Visibility")
        val prompt = listOf("No wallet yet", "Add wallet", "Demo")
        driver.click("Activity")
        driver.waitFor("Activity's no-wallet prompt") { driver.texts().containsAll(prompt) }
        driver.click("Portfolio")
        driver.waitFor("Portfolio's no-wallet prompt") { driver.texts().containsAll(prompt) }
        driver.click("Demo")
        driver.waitFor("the demo wallet's portfolio") { driver.texts().containsAll(listOf("Glow Apes", "8.95")) }
        driver.click("Activity")
        driver.waitFor("the demo wallet's events") { driver.texts().any { it.trim() == "Glow Apes" } }
    }
}

/**
 * The Activity tab lists the signed-in wallet's sales, transfers and mints, paged from the backend into Room;
 * scrolling loads the next, older page (occurred_before) of the seeded wallet's events (more than the first load's 45).
 */
@RunWith(RobolectricTestRunner::class)
class ActivityPagingTest {
    @Test
    fun scrollingLoadsTheOlderPage() {
        val driver = startSignedIn()
        driver.click("Activity")
        // Titles drop the token id: the sale of "Glow Apes #12" shows as "Glow Apes".
        driver.waitFor("the first page") { "Glow Apes" in driver.texts().map { it.trim() } }
        // The oldest of the seeded mints, the only Moon Cats Club one, lies past the first page.
        val oldest = { "Moon Cats Club" in driver.texts().map { it.trim() } }
        driver.scrollUntil(steps = 60, done = oldest)  // 67 rows: 20 steps scroll about 40
    }
}
