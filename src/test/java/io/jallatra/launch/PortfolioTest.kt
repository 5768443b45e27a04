package io.jallatra.launch

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.jallatra.FloorApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration

/**
 * U12: the signed-in wallet's portfolio from the stand-in: its collections (floor × items, highest first), the total in
 * ETH and USD with its change over the day, and the wallet's ETH balance. A tall screen keeps every row composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w411dp-h2400dp")
class PortfolioTest {
    @Test
    fun signedInWalletSeesItsCollectionsTotalAndBalance() {
        val driver = AppDriver()
        driver.signInToHome()
        // Glow Apes 3 × 8.9531 + Pixel Owls 1.241 + Floor Pass 0.8946 + Free Mint Drops 3 × 0.0001 = 28.9952 ETH, at
        // $2,450.12; the day before the floors summed to 28.5698, so the value rose 1.49%.
        driver.waitFor("the portfolio") { "29.00" in driver.texts() && "3.96 ETH" in driver.texts() }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("$71,041.72", "1.49%", "$9,690.47", "Glow Apes", "3 items", "Pixel Owls", "1.241")))
        assertTrue(texts.toString(), texts.indexOf("Glow Apes") < texts.indexOf("Pixel Owls"))
    }

}

/** U12's hide rule, in a JVM of its own (a login stays in the process's stores). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w411dp-h2400dp")
class PortfolioHideTest {
    /** A row swiped away is hidden: it leaves the owned list and the total, and the stand-in keeps it for the user. */
    @Test
    fun swipedCollectionIsHiddenAndKeptByTheBackend() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.waitFor("the portfolio") { "29.00" in driver.texts() }
        swipeLeft(driver, "Glow Apes")
        driver.waitFor("the hidden collection") { "Glow Apes" !in driver.texts() && "2.14" in driver.texts() }
        val app = RuntimeEnvironment.getApplication() as FloorApplication
        val userId = runBlocking { app.appComponent.userSessionProvider.get().getUserId() }
        val hidden = URL(Backend.url + "user/hidden-collections/$userId").readText()
        assertTrue(hidden, "glow-apes" in hidden)
    }

    /** Drags the row showing [text] from right to left across the screen, a frame at a time. */
    private fun swipeLeft(driver: AppDriver, text: String) {
        val root = driver.composeRoots().first { r -> textNode(r, text) != null }
        val bounds = textNode(root, text)!!.boundsInRoot
        val y = bounds.center.y
        val width = root.view.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, width * 0.95f)
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, width * (0.95f - 0.045f * step))
        send(MotionEvent.ACTION_UP, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
    }

    private fun textNode(root: ViewRootForTest, text: String) =
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
}

/** U13's rule: the Up Only intro is offered once; seen (`up-only-intro-seen`), the next start opens the portfolio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w411dp-h2400dp")
class PortfolioUpOnlyIntroTest {
    @Test
    fun introIsShownOnlyOnce() {
        AppDriver().signInToHome()
        val again = AppDriver()
        again.waitFor("the portfolio again") { "29.00" in again.texts() }
        val settled = System.currentTimeMillis() + 1_000
        again.waitFor("the screen to settle") { System.currentTimeMillis() > settled }
        assertTrue(again.texts().toString(), "Cancel" !in again.texts())
    }
}
