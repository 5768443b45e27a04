package io.jallatra.launch

import android.content.Intent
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
 * From Settings a signed-in user claims the reserved name "jalla" (a taken name is refused first). The app
 * opens the stand-in's Twitter page in the browser; signed in there as @jalla, the browser is sent back to the
 * app's redirect deep link with the state and a code, which the app exchanges; the claim then ends on the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ClaimUsernameTest {
    @Test
    fun reservedNameIsClaimedAfterTwitterVerification() {
        // A username belongs to an account: the user creates one by email first (Magic stand-in).
        val first = startSignedIn().apply { openTab("Profile", "Create account") }
        first.click("Create account")
        first.waitFor("the account form") { "Continue with email" in first.texts() }
        first.type("jalla@mail.example")
        first.click("Continue with email")
        first.waitFor("the username claim") { "Claim your username" in first.texts() }
        first.click("Claim your username")
        first.waitFor("the claim screen") { "Claim username" in first.texts() }
        first.type("owls")
        first.waitFor("the taken name refused") { "This username is taken" in first.texts() }
        first.type("jalla")
        first.waitFor("the reserved name") { "This username is reserved" in first.texts() }
        first.click("Claim username")
        first.waitFor("the Twitter card") { "Connect" in first.texts() }
        first.click("Connect")
        var browser: Intent? = null
        first.waitFor("the browser") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { browser = it } != null }
        // The browser: the user signs in on the Twitter page as @jalla, which redirects to the app.
        val page = URL(browser!!.dataString + "&screen_name=jalla").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        val driver = first.restartOn(redirect)
        driver.waitFor("the verified Twitter account") { "Account connected" in driver.texts() }
        driver.click("Verify username")
        driver.waitFor("the success card") { driver.texts() == listOf("@jalla") }
        assertEquals(true, "TAKEN" in Backend.post("account/username/validate", "username=jalla"))
    }
}
