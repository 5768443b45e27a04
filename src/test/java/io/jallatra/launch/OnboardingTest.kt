package io.jallatra.launch

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.home.HomeFragment
import io.intercom.android.sdk.Intercom
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A wallet typed in by address or ENS name; an unknown name is refused, the gate holder's name goes Home. */
@RunWith(RobolectricTestRunner::class)
class VerifyWalletTest {
    @Test
    fun ensNameOfGateHolderGoesThroughWelcomeToHome() {
        val driver = openManualEntry()
        driver.verify("nobody.eth")
        driver.waitFor("the ENS error") { "Could not resolve this ENS name" in driver.texts() }
        driver.verify("jalla.eth")
        driver.passWelcome()
        driver.waitFor("home") { driver.fragment is HomeFragment && ("Cancel" in driver.texts() || "Portfolio" in driver.texts()) }
    }
}

/**
 * The login error of a wallet without the gate token offers support (the onboarding chat flag) and another wallet.
 * The screen is tall, so the support link is laid out in view; the link is found by the text's real metrics (native graphics).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginErrorTest {
    @Test
    fun loginErrorOpensSupportAndConnectsAnotherWallet() {
        val driver = openManualEntry()
        driver.verify("owls.eth")
        driver.waitFor("the login error") { "Could not sign in" in driver.texts() }
        val before = Intercom.client().messengerRequests
        driver.tapInText("Contact us")
        assertEquals(before + 1, Intercom.client().messengerRequests)
        driver.click("Connect another wallet")
        driver.waitFor("the address entry") { "Enter the wallet address you want to verify." in driver.texts() }
    }
}

/** A wallet without access joins the waitlist by email, allows notifications and sees the joined screen. */
@RunWith(RobolectricTestRunner::class)
class WaitlistTest {
    @Test
    fun emailJoinsWaitlistThenPermissionPromptThenJoined() {
        val driver = openManualEntry()
        driver.verify("0x1111222233334444555566667777888899990000")
        driver.waitFor("the login error") { "Could not sign in" in driver.texts() }
        driver.click("Join waitlist")
        driver.waitFor("the waitlist form") { "Join the waitlist" in driver.texts() }
        driver.type("owl@floor.example")
        driver.click("Join waitlist")
        driver.waitFor("the permission prompt") { "Allow notifications" in driver.texts() }
        shadowOf(driver.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        driver.click("Allow notifications")
        driver.waitFor("the joined screen") { "You are on the list" in driver.texts() }
        assertTrue("owl@floor.example" in URL(Backend.url + "_admin/waitlist").readText())
    }
}

/**
 * An email account signs in (Magic DID token, user/auth/associate); it brings a wallet, so the notification
 * prompt shows (its settings button opens the app's system settings); once allowed, Home, with the wallet stored.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {
    @Test
    fun knownEmailStoresItsWalletsAndGoesHome() {
        val driver = AppDriver()
        driver.waitFor("the onboarding landing") { "Sign in" in driver.texts() }
        driver.click("Sign in")
        driver.waitFor("the email form") { driver.fields().isNotEmpty() }
        driver.type("ana@floor.example")
        driver.waitFor("the typed email") { "ana@floor.example" in driver.texts() }
        driver.clickAfterField()
        driver.waitFor("the permission prompt") { "Allow notifications" in driver.texts() }
        driver.click("Open settings")
        val settings = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        shadowOf(driver.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        driver.click("Allow notifications")
        driver.waitFor("home") { driver.fragment is HomeFragment }
        val wallets = runBlocking { app.appComponent.newWalletRepository().observeWallets(null).first() }
        assertEquals(listOf("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432"), wallets.map { it.address })
    }
}

private fun openManualEntry() = AppDriver().apply {
    openConnectScreen()
    // The second card under the text (a pencil) is the manual entry; the first is WalletConnect.
    clickFirstAfter("Connect a wallet to see your portfolio.", skip = 1)
    waitFor("the address entry") { "Verify your wallet" in texts() && fields().isNotEmpty() }
}

private fun AppDriver.verify(input: String) {
    type(input)
    waitFor("the typed wallet") { input in texts() }
    click("Verify")
}

private fun AppDriver.fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

/** Clicks the first clickable drawn after the first text field (a button that shows an icon only). */
private fun AppDriver.clickAfterField() {
    val all = nodes()
    clickOn(among = all.drop(all.indexOf(fields().first()) + 1)) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
}

/** Taps the part [part] of a text on screen (a link in a ClickableText, which has no click action), as a finger would. */
private fun AppDriver.tapInText(part: String) {
    val root = composeRoots().first { r -> nodesOf(r).any { n -> n.texts().any { part in it } } }
    val node = nodesOf(root).first { n -> n.texts().any { part in it } }
    val layouts = mutableListOf<TextLayoutResult>()
    checkNotNull(node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action).invoke(layouts)
    // A point of the node whose text offset falls inside the part.
    val layout = layouts.first()
    val start = layout.layoutInput.text.indexOf(part)
    val size = layout.size
    val at = (0 until size.height).asSequence().flatMap { y -> (0 until size.width).asSequence().map { x -> Offset(x + 0.5f, y + 0.5f) } }
        .first { layout.getOffsetForPosition(it) in start + 1 until start + part.length }
    val x = node.positionInRoot.x + at.x
    val y = node.positionInRoot.y + at.y
    val time = SystemClock.uptimeMillis()
    for ((action, eventTime) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, eventTime, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
