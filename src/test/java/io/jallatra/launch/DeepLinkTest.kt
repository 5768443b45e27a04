package io.jallatra.launch

import app.invite.InviteCenterFragment
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun deepLinksTracked() = Intercom.client().events.filter { it.first == "deepLinkOpened" }.map { it.second["url"] }

/** U30: an invites link opens the invite center for a signed-in user, and is tracked. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun invitesLinkOpensTheInviteCenter() {
        val driver = startSignedIn("https://app.example/invites")
        driver.waitFor("the invite center") { driver.fragment is InviteCenterFragment && "3 passes" in driver.texts() }
        assertTrue(deepLinksTracked().toString(), "https://app.example/invites" in deepLinksTracked())
    }
}

/** U30: a link the Home graph names (/discover) opens that tab (own JVM: one sign-in each). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDiscoverTest {
    @Test
    fun discoverLinkOpensTheDiscoverTab() {
        val driver = startSignedIn("https://app.example/discover")
        driver.waitFor("the discover feed") { "The week in NFTs" in driver.texts() }
    }
}

/** U30: before sign-in a link opens nothing: the onboarding landing shows, nothing is tracked. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkBeforeSignInTest {
    @Test
    fun linkBeforeSignInOpensNothing() {
        val driver = AppDriver("https://app.example/invites")
        driver.waitFor("the onboarding landing") { "Get started" in driver.texts() }
        repeat(20) { driver.waitFor("a moment") { true } }
        assertFalse(driver.fragment is InviteCenterFragment)
        assertTrue(deepLinksTracked().isEmpty())
    }
}
