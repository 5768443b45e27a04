package io.jallatra.launch

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The portfolio's tabs: a collection hidden from Owned shows under Hidden, one watched on its collection screen under Watching. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioTabsTest {
    @Test
    fun hiddenAndWatchedCollectionsShowInTheirTabs() {
        val driver = startSignedIn()
        driver.waitFor("the owned tab") { driver.texts().containsAll(listOf("Owned", "Pixel Owls")) }
        driver.swipeLeft("Pixel Owls")
        driver.waitFor("the row hidden") { "Pixel Owls" !in driver.texts() }
        driver.click("Glow Apes")
        driver.waitFor("the collection's watch button") { "Watch" in driver.texts() }
        driver.click("Watch")
        driver.waitFor("watching") { "Watching" in driver.texts() }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the portfolio's tabs") { "Hidden" in driver.texts() }
        driver.click("Watching")
        driver.waitFor("the watched collection") { "Glow Apes" in driver.texts() && "Floor Pass" !in driver.texts() }
        driver.click("Hidden")
        driver.waitFor("the hidden collection") { "Pixel Owls" in driver.texts() && "Glow Apes" !in driver.texts() }
    }
}

/** The portfolio's sort (own JVM): sorted by the day's change, Free Mint Drops (0%) comes before Floor Pass (−1.57%). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioSortTest {
    @Test
    fun sortingByChangeReordersTheOwnedList() {
        val driver = startSignedIn()
        driver.waitFor("the list by floor price") { driver.texts().containsAll(listOf("Floor Pass", "Free Mint Drops")) }
        assertTrue(driver.texts().indexOf("Floor Pass") < driver.texts().indexOf("Free Mint Drops"))
        driver.pickFromMenu("Floor price", "Change")
        driver.waitFor("the list by change") { driver.texts().indexOf("Free Mint Drops") in 0 until driver.texts().indexOf("Floor Pass") }
    }
}

/** Up Only mode, turned on from its intro, shows "UP ONLY" in place of the portfolio's % change (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PortfolioUpOnlyTest {
    @Test
    fun upOnlyModeShowsUpOnlyForTheChange() {
        val driver = AppDriver()
        driver.connectWallet("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432")
        driver.passWelcome()
        driver.waitFor("the Up Only intro") { "Enable up only mode" in driver.texts() }
        driver.click("Enable up only mode")
        driver.waitFor("up only") { "UP ONLY" in driver.texts() }
        assertTrue(driver.texts().toString(), "1.5%" !in driver.texts())
    }
}
