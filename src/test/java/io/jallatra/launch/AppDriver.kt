package io.jallatra.launch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.jallatra.FloorApplication
import io.jallatra.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.walletconnect.impls.StandInWallet

/**
 * The backend stand-in (stubs/backend/server.py) on a free port of this machine, one for the JVM: the first app
 * that starts (LocalFloorApplication) starts it, and it stops with the JVM. Its URL is kept in the system property
 * `launch.backend`, which every class loader of the JVM sees.
 */
object Backend {
    val url: String get() = System.getProperty("launch.backend") ?: start()

    @Synchronized
    private fun start(): String {
        System.getProperty("launch.backend")?.let { return it }
        val port = ServerSocket(0).use { it.localPort }
        val url = "http://127.0.0.1:$port/"
        val process = ProcessBuilder("python3", "stubs/backend/server.py", port.toString())
            .redirectErrorStream(true).redirectOutput(File("target/backend-$port.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { (URL(url + "v1?installId=probe&os=android").openConnection() as HttpURLConnection).responseCode }.isFailure) {
            check(System.currentTimeMillis() < deadline && process.isAlive) { "the backend stand-in did not start" }
            Thread.sleep(100)
        }
        System.setProperty("launch.backend", url)
        return url
    }

    fun setMaintenance(enabled: Boolean) {
        post("_admin/maintenance?enabled=$enabled")
    }

    /** Posts the form [form] to the stand-in's [path] and returns its answer. */
    fun post(path: String, form: String = ""): String = (URL(url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        check(responseCode in 200..299) { "POST $path: $responseCode" }
        inputStream.reader().readText()
    }
}

/** The app under test. */
internal val app get() = RuntimeEnvironment.getApplication() as FloorApplication

/** Signs in with the seeded wallet (to Home); given a [link], starts the app again on it, as a signed-in user would. */
fun startSignedIn(link: String? = null): AppDriver {
    val driver = AppDriver().apply { signInToHome() }
    return if (link == null) driver else driver.restartOn(link)
}

internal fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Every semantics node of [root], each before its children. */
internal fun nodesOf(root: ViewRootForTest): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return all
}

/** Starts MainActivity as the launcher would, and reads what it shows. */
class AppDriver(deepLink: String? = null) {
    private val intent = Intent(Intent.ACTION_MAIN).apply {
        if (deepLink != null) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(deepLink)
        }
    }
    val controller: ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val activity: MainActivity get() = controller.get()

    /**
     * Runs the main looper (and lets background work go on) until [done] holds. Each round lays the Compose roots
     * out: the host draws no frames, so a new screen would not be laid out otherwise.
     */
    fun waitFor(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            LocalFloorApplication.crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; on screen: ${texts()}" }
            Thread.sleep(50)
        }
    }

    /** Closes this app's screen and starts the app again on [link] (null: as the launcher does). */
    fun restartOn(link: String?): AppDriver {
        controller.pause().stop().destroy()
        return AppDriver(link)
    }

    /** The fragment on screen. */
    val fragment get() = activity.supportFragmentManager.fragments.lastOrNull()

    /** Every text on screen, in drawing order: Compose semantics and plain text views. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.texts() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }.filter { it.isNotBlank() }

    /** Clicks the first element whose text is [text] (or the clickable element that holds it). */
    fun click(text: String) = clickOn { text in it.texts() }

    /** Clicks the last element whose text is [text] (a sheet's button, drawn over the screen's). */
    fun clickLast(text: String) = clickOn(last = true) { text in it.texts() }

    /** Clicks the first (or [last]) element of [among] that [match]es and can be clicked, or that a clickable element holds. */
    fun clickOn(last: Boolean = false, among: List<SemanticsNode> = nodes(), match: (SemanticsNode) -> Boolean) {
        val actions = among.filter(match).mapNotNull(::clickAction)
        checkNotNull(if (last) actions.lastOrNull() else actions.firstOrNull()) { "nothing to click on: ${texts()}" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickAction(node: SemanticsNode) =
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }

    /** Puts [text] into the first text field on screen. */
    fun type(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        checkNotNull(field.config.getOrNull(SemanticsActions.SetText)?.action).invoke(AnnotatedString(text))
        waitFor("the typed text") { true }
    }

    /** The texts of the dialog on screen (a window of its own); none while no dialog shows. */
    fun dialogTexts(): List<String> = dialogNodes().flatMap { it.texts() }

    private fun dialogNodes(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return composeRoots(checkNotNull(dialog.window).decorView).flatMap { root ->
            root.measureAndLayoutForTest()
            nodesOf(root)
        }
    }

    /** Clicks the first element (an icon button) whose content description is [description]. */
    fun clickDescribed(description: String) = clickOn { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Clicks the first (or [skip]-th after it) clickable element drawn after the text [text] (a control that shows an image only). */
    fun clickFirstAfter(text: String, skip: Int = 0) {
        val all = nodes()
        val from = all.indexOfFirst { n -> text in n.texts() }
        check(from >= 0) { "no \"$text\" on screen: ${texts()}" }
        clickOn(among = all.drop(from).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.drop(skip).take(1)) { true }
    }

    /** Clicks [text] in the dialog on screen. */
    fun clickInDialog(text: String) = clickOn(among = dialogNodes()) { text in it.texts() }

    /** Opens Home's [tab] and waits for [showing] on it. */
    fun openTab(tab: String, showing: String) {
        click(tab)
        waitFor("\"$showing\" on $tab") { showing in texts() }
    }

    /** Scrolls the lists on screen down, a step at a time (at most [steps]), until [done] holds. */
    fun scrollUntil(steps: Int = 20, done: () -> Boolean) {
        repeat(steps) {
            if (done()) return
            nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.forEach { it(0f, 300f) }
            val until = System.currentTimeMillis() + 300
            waitFor("the scroll") { System.currentTimeMillis() > until }
        }
        waitFor("the scrolled item", 1) { done() }
    }

    /** From the onboarding landing to the connect screen. */
    fun openConnectScreen() {
        waitFor("the onboarding landing") { "Get started" in texts() }
        click("Get started")
        waitFor("the connect screen") { "Verify your wallet" in texts() }
    }

    /**
     * Signs in as a new user would: from the landing to the connect screen, taps the WalletConnect card; the
     * stand-in wallet at [address] approves; the user signs in the wallet app (the app goes to the background and
     * comes back). The app then shows the welcome, or the login error for a wallet without the gate token.
     */
    fun connectWallet(address: String) {
        StandInWallet.address = address
        openConnectScreen()
        clickFirstAfter("Connect a wallet to see your portfolio.")
        waitFor("the sign request") { "Sign message" in texts() }
        click("Sign message")
        controller.pause().stop()
        val back = System.currentTimeMillis() + 1_000
        waitFor("the wallet's signature") { System.currentTimeMillis() > back }
        controller.restart().resume()
    }

    /** Goes on from the welcome that a signed-in wallet sees. */
    fun passWelcome() {
        waitFor("the welcome") { "Continue" in texts() }
        click("Continue")
    }

    /** Signs in with the seeded gate-token holder and goes on to Home's Portfolio tab, past the welcome (and the Up Only intro). */
    fun signInToHome(address: String = "0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432") {
        connectWallet(address)
        passWelcome()
        val tabs = listOf("Portfolio", "Activity", "Discover", "Profile")
        // The Up Only intro shows once an install.
        waitFor("home") { fragment is app.home.HomeFragment && ("Cancel" in texts() || texts().containsAll(tabs)) }
        if ("Cancel" in texts()) click("Cancel")
        waitFor("home with its tabs") { texts().containsAll(tabs) }
    }

    /** Drags the row showing [text] from right to left across the screen, a frame at a time. */
    fun swipeLeft(text: String) {
        val root = composeRoots().first { r -> textNode(r, text) != null }
        val y = textNode(root, text)!!.boundsInRoot.center.y
        val width = root.view.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        }
        send(MotionEvent.ACTION_DOWN, width * 0.95f)
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, width * (0.95f - 0.045f * step))
        send(MotionEvent.ACTION_UP, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    /**
     * Opens the dropdown [menu] and picks [item] in it. The menu is a popup window of its own, which keeps the looper
     * from ever going idle on a sized screen (robolectric#8460): the looper runs one task at a time until [item] shows.
     */
    fun pickFromMenu(menu: String, item: String) {
        check(tap(menu)) { "no \"$menu\" on screen: ${texts()}" }
        var tasks = 0
        while (!tap(item)) {
            check(++tasks < 5_000) { "no \"$item\" in the menu" }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    /** Clicks [text] in any window, popups included, without running the looper; false while none shows it. */
    private fun tap(text: String): Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        val node = views.filterIsInstance<View>().flatMap { composeRoots(it) }.firstNotNullOfOrNull { textNode(it, text) } ?: return false
        checkNotNull(clickAction(node)) { "\"$text\" is not clickable" }.invoke()
        return true
    }

    private fun textNode(root: ViewRootForTest, text: String) = nodesOf(root).firstOrNull { text in it.texts() }

    /** Draws the window into a PNG file. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    internal fun nodes(): List<SemanticsNode> = composeRoots(activity.window.decorView).flatMap(::nodesOf)

    /** The Compose roots shown under [view] (the window by default). */
    fun composeRoots(view: View = activity.window.decorView): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
