package io.jallatra.launch

import java.net.URL
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Discover tab shows the editorial feed, the featured article first, then by day, paged from the backend into Room. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest {
    @Test
    fun discoverShowsTheFeed() {
        val driver = startSignedIn()
        driver.click("Discover")
        driver.waitFor("the featured article on top") {
            val texts = driver.texts()
            "The week in NFTs" in texts && "Today" !in texts.subList(0, texts.indexOf("The week in NFTs"))
        }
        driver.scrollUntil { driver.texts().containsAll(listOf("Today", "Top movers today", "Glow Apes")) }
    }
}

/** The feed's likes: liking an article counts it at once on the card, and the like is posted to and kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class DiscoverLikeTest {
    @Test
    fun likedArticleIsCountedAndKeptByTheBackend() {
        val driver = startSignedIn()
        driver.openTab("Discover", "Like")
        driver.click("Like")
        driver.waitFor("the counted like") { "1" in driver.texts() }
        driver.waitFor("the like kept by the backend") { featuredArticleLikes() == 1 }
    }

    private fun featuredArticleLikes(): Int {
        val feed = JSONObject(URL(Backend.url + "content/v1/discover?installId=probe").readText())
        return feed.getJSONArray("featuredContent").getJSONObject(0).getJSONObject("metadata").getInt("likes")
    }
}
