package io.jallatra.launch

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * U27: from Settings a signed-in user claims the reserved name "jalla" (a taken name is refused first). The app
 * opens the stand-in's Twitter page in the browser; signed in there as @jalla, the browser is sent back to the
 * app's redirect deep link with the state and a code, which the app exchanges; the claim then ends on the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class ClaimUsernameTest {
    @Test
    fun reservedNameIsClaimedAfterTwitterVerification() {
        val first = AppDriver().apply { signInToHome() }
        first.click("Profile")
        // A username belongs to an account: the user creates one by email first (Magic stand-in).
        first.waitFor("the settings") { "Create account" in first.texts() }
        first.click("Create account")
        first.waitFor("the account form") { "Action primary" in first.texts() }
        first.type("jalla@mail.example")
        first.click("Action primary")
        first.waitFor("the username claim") { "Username claim button." in first.texts() }
        first.click("Username claim button.")
        first.waitFor("the claim screen") { "Claim username" in first.texts() }
        first.type("owls")
        first.waitFor("the taken name refused") { "This username is taken" in first.texts() }
        first.type("jalla")
        first.waitFor("the reserved name") { "This username is reserved" in first.texts() }
        first.click("Claim username")
        first.waitFor("the Twitter card") { "Connect" in first.texts() }
        first.clickButton("Connect")
        var browser: Intent? = null
        first.waitFor("the browser") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { browser = it } != null }
        // The browser: the user signs in on the Twitter page as @jalla, which redirects to the app.
        val page = URL(browser!!.dataString + "&screen_name=jalla").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        first.controller.pause().stop().destroy()
        val driver = AppDriver(redirect)
        driver.waitFor("the verified Twitter account") { "Confirmed" in driver.texts() }
        driver.clickButton("Verify username")
        driver.waitFor("the success card") { driver.texts() == listOf("@jalla") }
        val other = URL(Backend.url + "account/username/validate").openConnection() as HttpURLConnection
        other.doOutput = true
        other.outputStream.use { it.write("username=jalla".toByteArray()) }
        assertEquals(true, "TAKEN" in other.inputStream.reader().readText())
    }
}

/** Clicks the element with the text [text] that can be clicked (a button that shares its label with a title). */
internal fun AppDriver.clickButton(text: String) {
    val click = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .firstNotNullOfOrNull { node ->
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        }
    checkNotNull(click) { "no clickable \"$text\" on screen: ${texts()}" }.invoke()
    waitFor("the click") { true }
}
