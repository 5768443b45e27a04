package io.jallatra.launch

import app.home.HomeFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.walletconnect.impls.StandInWallet

/** A new user connects a wallet through WalletConnect, signs, and is let in only with the gate token. */
@RunWith(RobolectricTestRunner::class)
class WalletLoginTest {
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun gateTokenHolderGoesThroughWelcomeToHome() {
        val driver = AppDriver()
        driver.connectWallet("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432")
        // The seeded wallet came through a campaign: the welcome carries its message.
        driver.waitFor("the attributed welcome") { driver.texts().containsAll(listOf("Welcome, early holder!", "Continue")) }
        driver.click("Continue")
        // A new user's portfolio opens with the Up Only intro sheet; the tabs show once it is closed.
        driver.waitFor("the Up Only intro") { driver.fragment is HomeFragment && "Cancel" in driver.texts() }
        driver.click("Cancel")
        driver.waitFor("home with its tabs") {
            driver.fragment is HomeFragment && driver.texts().containsAll(listOf("Portfolio", "Activity", "Discover", "Profile"))
        }
    }
}

/** The token gate, in a JVM of its own (a login stays in the process's stores): no gate token, no entry. */
@RunWith(RobolectricTestRunner::class)
class WalletLoginGateTest {
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun walletWithoutGateTokenEndsOnLoginError() {
        val driver = AppDriver()
        driver.connectWallet("0x1111222233334444555566667777888899990000")
        driver.waitFor("the login error") { "Could not sign in" in driver.texts() }
    }
}
