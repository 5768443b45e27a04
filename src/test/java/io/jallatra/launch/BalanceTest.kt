package io.jallatra.launch

import app.balance.BalanceFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Balance from Portfolio's balance card, with a second wallet added from it: each wallet's ETH + WETH in ETH and
 * USD, their total, and the stand-in's ETH price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class BalanceTest {
    @Test
    fun balanceListsEachWallet() {
        val driver = startSignedIn()
        driver.click("3.96 ETH")
        // One wallet: its row shows beside the total (the aggregate is keyed by the same address).
        driver.waitFor("balance") { driver.fragment is BalanceFragment && "$2,450.12" in driver.texts() && "jalla.eth" in driver.texts() }
        driver.click("Add wallet")
        driver.type("owls.eth")
        driver.clickLast("Add wallet")
        // jalla.eth 3.2051 ETH + 0.75 WETH, owls.eth 0.4103 ETH, at $2,450.12.
        // The total may be drawn a frame after the new row, so the wait covers every figure.
        val figures = listOf("4.37", "$10,695.75", "jalla.eth", "3.96", "$9,690.47", "owls.eth", "0.41", "$1,005.28")
        driver.waitFor("both wallets and their total") { driver.fragment is BalanceFragment && driver.texts().containsAll(figures) }
    }
}
