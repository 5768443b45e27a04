package io.jallatra.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * U14, U12: with its only wallet hidden (Settings), the user has no wallets to show: Activity and Portfolio offer to add
 * one or the demo wallet; the demo wallet, added from Portfolio, brings its Glow Apes (8.95 ETH) and its events (a Glow
 * Apes transfer) from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w411dp-h2400dp")
class ActivityDemoWalletTest {
    @Test
    fun noVisibleWalletOffersTheDemoWallet() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Profile")
        driver.waitFor("the wallet row") { "Add wallet" in driver.texts() }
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
