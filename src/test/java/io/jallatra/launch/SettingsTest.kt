package io.jallatra.launch

import devoptions.DevOptionsFragment
import io.intercom.android.sdk.Intercom
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.walletconnect.impls.StandInWallet

/**
 * The Profile tab of a signed-in user — its wallet and settings rows, a setting kept, chat support. The
 * screen is tall, so the whole settings list is laid out at once. After a few sign-ins in one JVM (or once Home has
 * left the screen) the next app stays on its splash (the cause is not found), so each class signs in once and
 * developer options and logout have classes (JVMs) of their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SettingsTest {
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun profileRowsHideSpamKeptAndChatSupport() {
        val driver = openProfile()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf(
            "jalla.eth", "0x9f8e…5432", "Add wallet", "Privacy mode", "Hide spam", "Display total value", "Developer options",
        )))
        driver.click("Hide spam")
        val installId = runBlocking { app.appComponent.userSessionProvider.get().getInstallId() }
        driver.waitFor("hide spam off on the server") {
            "\"isHidingLikelySpam\": false" in URL(Backend.url + "user/settings/$installId").readText()
        }
        assertEquals(false, runBlocking { app.appComponent.newSettingsDataStore().get("hide-spam", true).first() })
        val before = Intercom.client().messengerRequests
        driver.click("Support")
        assertEquals(before + 1, Intercom.client().messengerRequests)
    }
}

/** Developer options open from the settings list (in a JVM of its own, see SettingsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SettingsDevOptionsTest {
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun developerOptionsOpen() {
        val driver = openProfile()
        driver.click("Developer options")
        driver.waitFor("developer options") { driver.fragment is DevOptionsFragment && "Environment" in driver.texts() }
    }
}

/** Logging out, after the confirmation, ends on the onboarding landing (in a JVM of its own, see SettingsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SettingsLogoutTest {
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun logoutAfterConfirmationReturnsToOnboarding() {
        val driver = openProfile()
        driver.click("Log out")
        driver.clickInDialog("Log out")
        driver.waitFor("the onboarding landing") { "Get started" in driver.texts() }
    }
}

private fun openProfile() = startSignedIn().apply { openTab("Profile", "Log out") }
