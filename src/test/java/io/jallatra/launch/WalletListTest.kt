package io.jallatra.launch

import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wallet list: a tap on a wallet copies its address; deleting the last authenticated wallet asks first, and
 * confirmed removes every wallet and signs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class WalletListTest {
    @Test
    fun walletIsCopiedAndTheLastAuthenticatedOneDeletedAfterConfirmation() {
        val driver = startSignedIn().apply { openTab("Profile", "jalla.eth") }
        driver.click("jalla.eth")
        val clip = driver.activity.getSystemService(ClipboardManager::class.java).primaryClip
        assertEquals("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432", clip?.getItemAt(0)?.text?.toString())
        // The row's buttons after its name: edit, visibility, delete.
        driver.clickFirstAfter("jalla.eth", skip = 2)
        driver.waitFor("the confirmation") { "Delete" in driver.dialogTexts() }
        driver.clickInDialog("Delete")
        driver.waitFor("the onboarding landing") { "Get started" in driver.texts() }
    }
}
