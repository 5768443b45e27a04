package io.jallatra.launch

import app.collection.ui.CollectionFragment
import discover.DiscoverFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "View more" on a curated collection list opens the whole list; a collection of it opens the collection. */
@RunWith(RobolectricTestRunner::class)
class DiscoverMoreTest {
    @Test
    fun viewMoreListsTheCollectionsAndOpensOne() {
        val driver = startSignedIn().apply { openTab("Discover", "The week in NFTs") }
        driver.scrollUntil { "View more" in driver.texts() }
        driver.click("View more")
        // The feed's card shows the first three (the user's own first); the list holds the fourth, Moon Cats Club.
        val all = listOf("Top movers today", "Glow Apes", "Pixel Owls", "Floor Pass", "Moon Cats Club")
        driver.waitFor("the whole list") { driver.fragment is DiscoverFragment && driver.texts().containsAll(all) }
        driver.click("Moon Cats Club")
        driver.waitFor("the collection") { driver.fragment is CollectionFragment && "Moon Cats Club" in driver.texts() }
    }
}

/** A partner article's card opens its detail, with its title, source and link (own JVM: one sign-in each). */
@RunWith(RobolectricTestRunner::class)
class PartnerArticleTest {
    @Test
    fun partnerArticleShowsItsTitleAndLinks() {
        val driver = startSignedIn().apply { openTab("Discover", "The week in NFTs") }
        driver.scrollUntil { "Glow Apes floor holds" in driver.texts() }
        driver.click("Glow Apes floor holds")
        val article = listOf("Glow Apes floor holds", "@glow_apes", "twitter.com")
        driver.waitFor("the article") { "Yesterday" !in driver.texts() && driver.texts().containsAll(article) }
    }
}
