package io.jallatra.launch

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.invite.InviteCenterFragment
import io.intercom.android.sdk.Intercom
import io.jallatra.FloorApplication
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** U24: the invite center, from Settings, sends an App Pass to a wallet: the sent list shows it, the count drops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class InvitesTest {
    @Test
    fun sendingAnInviteListsItAndLowersTheCount() {
        val driver = AppDriver().apply { signInToHome() }
        driver.click("Profile")
        driver.waitFor("the invites row") { "Invites." in driver.texts() }
        driver.click("Invites.")
        driver.waitFor("the invite center") { driver.fragment is InviteCenterFragment && "3 passes" in driver.texts() }
        driver.click("Invite")
        driver.waitFor("the send form") { "Send." in driver.texts() }
        driver.type("0x1111222233334444555566667777888899990000")
        driver.clickLast("Invite")
        driver.waitFor("the sent invite") {
            driver.texts().containsAll(listOf("2 passes", "1 pass", "0x1111222233334444555566667777888899990000", "Sent"))
        }
    }
}

/**
 * U24, U28: with no invites left, "request more" (from the Portfolio invite card) opens the support chat, and a second
 * request within 6 hours only says it was requested (own JVM: one sign-in each).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class InvitesRequestTest {
    @Test
    fun requestingMoreOpensTheChatOnceInSixHours() {
        val driver = AppDriver().apply { signInToHome() }
        val token = runBlocking { (RuntimeEnvironment.getApplication() as FloorApplication).appComponent.userSessionProvider.get().getAuthToken() }
        listOf("vitalik.eth", "owls.eth", "0xabcdefabcdefabcdefabcdefabcdefabcdefabcd").forEach { post("user/invite", "clientToken=$token&destination=$it") }
        driver.click("Invite friends")
        driver.waitFor("the invite center, none left") { "0 passes" in driver.texts() && "vitalik.eth" in driver.texts() }
        val before = Intercom.client().messengerRequests
        driver.click("Invite")
        driver.waitFor("the support chat") { Intercom.client().messengerRequests == before + 1 }
        driver.click("Invite")
        driver.waitFor("the wait message") { "Action requested." in driver.texts() }
        assertEquals(before + 1, Intercom.client().messengerRequests)
    }

    private fun post(path: String, form: String) = (URL(Backend.url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        check(responseCode == 200) { "POST $path: $responseCode" }
    }
}

