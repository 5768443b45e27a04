package io.jallatra.launch

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/**
 * The signed-in wallet's portfolio from the stand-in: its collections (floor × items, highest first), the total in
 * ETH and USD with its change over the day, and the wallet's ETH balance. A tall screen keeps every row composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioTest {
    @Test
    fun signedInWalletSeesItsCollectionsTotalAndBalance() {
        val driver = startSignedIn()
        // Glow Apes 3 × 8.9531 + Pixel Owls 1.241 + Floor Pass 0.8946 + Free Mint Drops 3 × 0.0001 = 28.9952 ETH, at
        // $2,450.12; the day before the floors summed to 28.5698, so the value rose 1.49% (shown to one place).
        driver.waitFor("the portfolio") { "29" in driver.texts() && "3.96 ETH" in driver.texts() }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("$71,041.72", "1.5%", "$9,690.47", "Glow Apes", "3 items", "Pixel Owls", "1.241")))
        assertTrue(texts.toString(), texts.indexOf("Glow Apes") < texts.indexOf("Pixel Owls"))
        // The total, its change and the wallet balance show once (the chart card).
        assertEquals(texts.toString(), listOf(1, 1, 1, 1), listOf("29", "$71,041.72", "1.5%", "3.96 ETH").map { t -> texts.count { it == t } })
        // The invite prompt's close button dismisses it.
        driver.clickFirstAfter("Invite friends")
        driver.waitFor("the invite prompt dismissed") { "Invite friends" !in driver.texts() }
    }

}

/** The portfolio's hide rule, in a JVM of its own (a login stays in the process's stores). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioHideTest {
    /** A row swiped away is hidden: it leaves the owned list and the total, and the stand-in keeps it for the user. */
    @Test
    fun swipedCollectionIsHiddenAndKeptByTheBackend() {
        val driver = startSignedIn()
        driver.waitFor("the portfolio") { "29" in driver.texts() }
        driver.swipeLeft("Glow Apes")
        driver.waitFor("the hidden collection") { "Glow Apes" !in driver.texts() && "2.14" in driver.texts() }
        val userId = runBlocking { app.appComponent.userSessionProvider.get().getUserId() }
        val hidden = URL(Backend.url + "user/hidden-collections/$userId").readText()
        assertTrue(hidden, "glow-apes" in hidden)
    }
}

/** The Up Only rule: the Up Only intro is offered once; seen (`up-only-intro-seen`), the next start opens the portfolio. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioUpOnlyIntroTest {
    @Test
    fun introIsShownOnlyOnce() {
        AppDriver().signInToHome()
        val again = AppDriver()
        again.waitFor("the portfolio again") { "29" in again.texts() }
        val settled = System.currentTimeMillis() + 1_000
        again.waitFor("the screen to settle") { System.currentTimeMillis() > settled }
        assertTrue(again.texts().toString(), "Cancel" !in again.texts())
    }
}
