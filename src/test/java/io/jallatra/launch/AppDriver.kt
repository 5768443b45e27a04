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
import io.jallatra.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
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
        val connection = URL(url + "_admin/maintenance?enabled=$enabled").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode in 200..299)
    }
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

    /** The fragment on screen. */
    val fragment get() = activity.supportFragmentManager.fragments.lastOrNull()

    /** Every text on screen, in drawing order: Compose semantics and plain text views. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }.filter { it.isNotBlank() }

    /** Clicks the first element whose text is [text]. */
    fun click(text: String) {
        val node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no \"$text\" on screen: ${texts()}")
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the last element whose text is [text] (a sheet's button, drawn over the screen's). */
    fun clickLast(text: String) {
        var target: SemanticsNode? = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no \"$text\" on screen: ${texts()}")
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Puts [text] into the first text field on screen. */
    fun type(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        checkNotNull(field.config.getOrNull(SemanticsActions.SetText)?.action).invoke(AnnotatedString(text))
        waitFor("the typed text") { true }
    }

    /** The texts of the dialog on screen (a window of its own); none while no dialog shows. */
    fun dialogTexts(): List<String> = dialogNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks [text] in the dialog on screen. */
    fun clickInDialog(text: String) {
        var node: SemanticsNode? = dialogNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no \"$text\" in a dialog: ${dialogTexts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogNodes(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return composeRoots(checkNotNull(dialog.window).decorView).flatMap { root ->
            root.measureAndLayoutForTest()
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        }
    }

    /** Clicks the first element (an icon button) whose content description is [description]. */
    fun clickDescribed(description: String) {
        var target: SemanticsNode? = nodes().firstOrNull { n -> description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            ?: error("nothing described \"$description\" on screen: ${texts()}")
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$description\" is not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the first clickable element drawn after the text [text] (for a control that shows an image only). */
    fun clickFirstAfter(text: String) {
        val all = nodes()
        val from = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        check(from >= 0) { "no \"$text\" on screen: ${texts()}" }
        val target = all.drop(from).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        checkNotNull(target.config.getOrNull(SemanticsActions.OnClick)?.action).invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs in as a new user would (U4): from the landing to the connect screen, taps the WalletConnect card; the
     * stand-in wallet at [address] approves; the user signs in the wallet app (the app goes to the background and
     * comes back). The app then shows the welcome, or the login error for a wallet without the gate token.
     */
    fun connectWallet(address: String) {
        StandInWallet.address = address
        waitFor("the onboarding landing") { "Get started" in texts() }
        click("Get started")
        waitFor("the connect screen") { "Verify your wallet" in texts() }
        clickFirstAfter("Connect a wallet to see your portfolio.")
        waitFor("the sign request") { "Sign message" in texts() }
        click("Sign message")
        controller.pause().stop()
        val back = System.currentTimeMillis() + 1_000
        waitFor("the wallet's signature") { System.currentTimeMillis() > back }
        controller.restart().resume()
    }

    /** Signs in with the seeded gate-token holder and goes on to Home's Portfolio tab, past the welcome (and the Up Only intro). */
    fun signInToHome(address: String = "0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432") {
        connectWallet(address)
        waitFor("the welcome") { "Continue" in texts() }
        click("Continue")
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
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        return true
    }

    private fun textNode(root: ViewRootForTest, text: String) =
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Draws the window into a PNG file. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    internal fun nodes(): List<SemanticsNode> = composeRoots(activity.window.decorView).flatMap { root ->
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        all
    }

    /** The Compose roots shown under [view] (the window by default). */
    fun composeRoots(view: View = activity.window.decorView): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
