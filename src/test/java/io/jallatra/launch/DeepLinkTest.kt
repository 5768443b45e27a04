package io.jallatra.launch

import app.collection.ui.CollectionFragment
import app.invite.InviteCenterFragment
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun deepLinksTracked() = Intercom.client().events.filter { it.first == "deepLinkOpened" }.map { it.second["url"] }

/** An invites link opens the invite center for a signed-in user, and a chain's collection link its collection; both are tracked. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun registeredLinksOpenTheirFragments() {
        val driver = startSignedIn("https://app.example/invites")
        driver.waitFor("the invite center") { driver.fragment is InviteCenterFragment && "3 passes" in driver.texts() }
        val collection = driver.restartOn("https://app.example/collection/eth/glow-apes")
        collection.waitFor("the collection") { collection.fragment is CollectionFragment && "Glow Apes" in collection.texts() }
        val tracked = listOf("https://app.example/invites", "https://app.example/collection/eth/glow-apes")
        assertTrue(deepLinksTracked().toString(), deepLinksTracked().containsAll(tracked))
    }
}

/** Links the Home graph names (/discover, /content/{id}, /activity) open their screens (own JVM: one sign-in each). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDiscoverTest {
    @Test
    fun homeGraphLinksOpenTheirScreens() {
        val content = startSignedIn("https://app.example/content/tt-1")
        content.waitFor("the partner article, before Discover loaded") { "Floor steady after the weekend sale wave." in content.texts() }
        val driver = content.restartOn("https://app.example/discover")
        driver.waitFor("the discover feed") { "The week in NFTs" in driver.texts() }
        val activity = driver.restartOn("https://app.example/activity")
        activity.waitFor("the activity feed") { activity.texts().any { it.trim() == "Free Mint Drops" } }
    }
}

/** Before sign-in a link opens nothing: the onboarding landing shows, nothing is tracked. */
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
