package io.jallatra.launch

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import java.net.URL
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U14: the Activity tab lists the signed-in wallet's sales, transfers and mints, paged from the backend into Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class ActivityFeedTest {
    @Test
    fun activityListsTheWalletsEvents() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Activity")
        // Titles drop the token id: the sale of "Glow Apes #12" shows as "Glow Apes".
        driver.waitFor("the wallet's events") { driver.texts().any { it.trim() == "Glow Apes" } }
    }
}

/** U15: the Discover tab shows the editorial feed, the featured article first, then by day, paged from the backend into Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class DiscoverFeedTest {
    @Test
    fun discoverShowsTheFeed() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Discover")
        driver.waitFor("the featured article on top") {
            val texts = driver.texts()
            "The week in NFTs" in texts && "Today" !in texts.subList(0, texts.indexOf("The week in NFTs"))
        }
        driver.scrollUntil { driver.texts().containsAll(listOf("Today", "Top movers today", "Glow Apes")) }
    }
}

/** U15's likes: liking an article counts it at once on the card, and the like is posted to and kept by the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class)
class DiscoverLikeTest {
    @Test
    fun likedArticleIsCountedAndKeptByTheBackend() {
        val driver = AppDriver()
        driver.signInToHome()
        driver.click("Discover")
        driver.waitFor("the feed") { "The week in NFTs" in driver.texts() && "Like" in driver.texts() }
        driver.click("Like")
        driver.waitFor("the counted like") { "1" in driver.texts() }
        driver.waitFor("the like kept by the backend") { featuredArticleLikes() == 1 }
    }

    private fun featuredArticleLikes(): Int {
        val feed = JSONObject(URL(Backend.url + "content/v1/discover?installId=probe").readText())
        return feed.getJSONArray("featuredContent").getJSONObject(0).getJSONObject("metadata").getInt("likes")
    }
}

/** Scrolls the lists on screen down, a step at a time, until [done] holds. */
fun AppDriver.scrollUntil(done: () -> Boolean) {
    repeat(20) {
        if (done()) return
        fun roots(view: View): List<ViewRootForTest> = when {
            view is ViewRootForTest -> listOf(view)
            view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }
            .forEach { it(0f, 300f) }
        val until = System.currentTimeMillis() + 300
        waitFor("the scroll") { System.currentTimeMillis() > until }
    }
    waitFor("the scrolled item", 1) { done() }
}
