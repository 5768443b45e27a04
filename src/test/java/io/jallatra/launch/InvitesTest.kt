package io.jallatra.launch

import app.invite.InviteCenterFragment
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The invite center, from Settings, sends an App Pass to a wallet: the sent list shows it, the count drops. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class InvitesTest {
    @Test
    fun sendingAnInviteListsItAndLowersTheCount() {
        val driver = startSignedIn().apply { openTab("Profile", "Send passes to friends so they can join.") }
        driver.click("Send passes to friends so they can join.")
        driver.waitFor("the invite center") { driver.fragment is InviteCenterFragment && "3 passes" in driver.texts() }
        driver.click("Invite")
        driver.waitFor("the send form") { "Enter your friend's wallet address." in driver.texts() }
        driver.type("0x1111222233334444555566667777888899990000")
        driver.clickLast("Invite")
        driver.waitFor("the sent invite") {
            driver.texts().containsAll(listOf("2 passes", "1 pass", "0x1111222233334444555566667777888899990000", "Invite sent"))
        }
    }
}

/**
 * With no invites left, "request more" (from the Portfolio invite card) opens the support chat, and a second
 * request within 6 hours only says it was requested (own JVM: one sign-in each).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class InvitesRequestTest {
    @Test
    fun requestingMoreOpensTheChatOnceInSixHours() {
        val driver = startSignedIn()
        val token = runBlocking { app.appComponent.userSessionProvider.get().getAuthToken() }
        listOf("vitalik.eth", "owls.eth", "0xabcdefabcdefabcdefabcdefabcdefabcdefabcd").forEach { Backend.post("user/invite", "clientToken=$token&destination=$it") }
        driver.click("Invite friends")
        driver.waitFor("the invite center, none left") { "0 passes" in driver.texts() && "vitalik.eth" in driver.texts() }
        val before = Intercom.client().messengerRequests
        driver.click("Invite")
        driver.waitFor("the support chat") { Intercom.client().messengerRequests == before + 1 }
        driver.click("Invite")
        driver.waitFor("the wait message") { "You already asked for more invites. Please try again later." in driver.texts() }
        assertEquals(before + 1, Intercom.client().messengerRequests)
    }
}
