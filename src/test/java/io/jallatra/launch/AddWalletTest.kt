package io.jallatra.launch

import addwallet.AddWalletFragment
import app.home.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A watch-only wallet added by its ENS name from Settings; Portfolio then holds its collections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class AddWalletTest {
    @Test
    fun addedWalletBringsItsCollectionsToPortfolio() {
        val driver = openAddWallet()
        driver.type("owls.eth")
        driver.clickLast("Add wallet")
        driver.waitFor("settings again") { driver.fragment is HomeFragment && "owls.eth" in driver.texts() }
        driver.click("Portfolio")
        // owls.eth holds two Pixel Owls and a Moon Cats Club item.
        driver.waitFor("the added wallet's collections") { driver.texts().containsAll(listOf("Moon Cats Club", "3 items")) }
    }
}

/** Adding a wallet's refusals (in a JVM of their own): a wallet already added, and an ENS name that does not resolve. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class AddWalletErrorsTest {
    @Test
    fun alreadyAddedAndUnknownEnsAreShown() {
        val driver = openAddWallet()
        driver.type("jalla.eth")
        driver.clickLast("Add wallet")
        driver.waitFor("already added") { "This wallet is already added" in driver.texts() }
        driver.type("nobody.eth")
        driver.clickLast("Add wallet")
        driver.waitFor("the ENS error") { "Could not resolve this ENS name" in driver.texts() }
    }
}

private fun openAddWallet() = startSignedIn().apply {
    openTab("Profile", "Add wallet")
    click("Add wallet")
    waitFor("add wallet") { fragment is AddWalletFragment }
}
