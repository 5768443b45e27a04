package io.jallatra.launch

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * U25 wallet list: a tap on a wallet copies its address; deleting the last authenticated wallet asks first, and
 * confirmed removes every wallet and signs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class WalletListTest {
    @Test
    fun walletIsCopiedAndTheLastAuthenticatedOneDeletedAfterConfirmation() {
        val driver = AppDriver().apply { signInToHome() }
        driver.click("Profile")
        driver.waitFor("the wallet list") { "jalla.eth" in driver.texts() }
        driver.click("jalla.eth")
        val clip = driver.activity.getSystemService(ClipboardManager::class.java).primaryClip
        assertEquals("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432", clip?.getItemAt(0)?.text?.toString())
        // The row's buttons after its name: edit, visibility, delete.
        val delete = driver.nodes().dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "jalla.eth" } != true }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[2]
        checkNotNull(delete.config.getOrNull(SemanticsActions.OnClick)?.action).invoke()
        driver.waitFor("the confirmation") { "Delete" in driver.dialogTexts() }
        driver.clickInDialog("Delete")
        driver.waitFor("the onboarding landing") { "Get started" in driver.texts() }
    }
}
