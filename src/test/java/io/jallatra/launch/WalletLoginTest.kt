package io.jallatra.launch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.HomeFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.walletconnect.impls.StandInWallet

/** U4, U8, U11: a new user connects a wallet through WalletConnect, signs, and is let in only with the gate token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class WalletLoginTest {
    @Before fun leaveAppsFlyerFailuresOut() = keepAppsFlyerFailuresFromTheCrashHandler()
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun gateTokenHolderGoesThroughWelcomeToHome() {
        val driver = connect("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432")
        // The seeded wallet came through a campaign: the welcome carries its message.
        driver.await("the attributed welcome") { driver.texts().containsAll(listOf("Welcome, early holder!", "Continue")) }
        driver.click("Continue")
        // A new user's portfolio opens with the Up Only intro sheet; the tabs show once it is closed.
        driver.await("the Up Only intro") { driver.fragment is HomeFragment && "Cancel" in driver.texts() }
        driver.click("Cancel")
        driver.await("home with its tabs") {
            driver.fragment is HomeFragment && driver.texts().containsAll(listOf("Portfolio", "Activity", "Discover", "Profile"))
        }
    }
}

/** U4's token gate, in a JVM of its own (a login stays in the process's stores): no gate token, no entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class WalletLoginGateTest {
    @Before fun leaveAppsFlyerFailuresOut() = keepAppsFlyerFailuresFromTheCrashHandler()
    @After fun defaultWallet() { StandInWallet.address = null }

    @Test
    fun walletWithoutGateTokenEndsOnLoginError() {
        val driver = connect("0x1111222233334444555566667777888899990000")
        driver.await("the login error") { "Could not sign in" in driver.texts() }
    }
}

/** The AppsFlyer SDK fails on its own threads on the JVM (it loads its classes from dex): not the app's failure. */
private fun keepAppsFlyerFailuresFromTheCrashHandler() {
    val app = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        if (e.stackTrace.firstOrNull()?.className?.startsWith("com.appsflyer.") != true) app?.uncaughtException(thread, e)
    }
}

/**
 * From the landing to the connect screen; taps the WalletConnect card, the wallet approves, the user signs in the
 * wallet app (the app goes to the background and comes back).
 */
private fun connect(address: String): AppDriver {
    StandInWallet.address = address
    val driver = AppDriver()
    driver.await("the onboarding landing") { "Get started" in driver.texts() }
    driver.click("Get started")
    driver.await("the connect screen") { "Verify your wallet" in driver.texts() }
    driver.clickFirstAfter("Connect a wallet to see your portfolio.")
    driver.await("the sign request") { "Sign message" in driver.texts() }
    driver.click("Sign message")
    driver.controller.pause().stop()
    val back = System.currentTimeMillis() + 1_000
    driver.await("the wallet's signature") { System.currentTimeMillis() > back }
    driver.controller.restart().resume()
    return driver
}

private fun AppDriver.composeRoots(): List<ViewRootForTest> {
    fun roots(v: View): List<ViewRootForTest> = when {
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup && v.isShown -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(activity.window.decorView)
}

/** waitFor, with a layout pass of the Compose roots each round (the host draws no frames, so a new screen is not laid out). */
private fun AppDriver.await(what: String, done: () -> Boolean) = waitFor(what) {
    composeRoots().forEach { it.measureAndLayoutForTest() }
    done()
}

/** Clicks the first clickable element drawn after the text [text] (the WalletConnect card shows an image only). */
private fun AppDriver.clickFirstAfter(text: String) {
    val all = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
    composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    val from = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    check(from >= 0) { "no \"$text\" on screen: ${texts()}" }
    val target = all.drop(from).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    checkNotNull(target.config.getOrNull(SemanticsActions.OnClick)?.action).invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
