package io.jallatra.launch

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.core.TimePeriodFormatter
import io.jallatra.collection.CollectionState
import io.jallatra.collection.CollectionViewModel
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stand-in's answer to GET [path], or to POST [body] there. */
private fun backend(path: String, body: String? = null): String {
    val connection = URL(Backend.url + path).openConnection() as HttpURLConnection
    if (body != null) {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return connection.inputStream.reader().readText()
}

private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

/** The collection's tabs: each shows what the stand-in computes for the collection. */
@RunWith(RobolectricTestRunner::class)
class CollectionTabsTest {
    @Test
    fun eachTabShowsTheBackendsData() {
        val driver = openCollection("glow-apes", "Glow Apes")
        val viewModel = ViewModelProvider(driver.fragment!!)[CollectionViewModel::class.java]
        val state = { viewModel.state.value }

        // The graph: one day of the summed floor of the 3 owned items; the feed: the collection's content.
        val series = JSONObject(backend("time-series/collections", """{"period":1,"collections":{"glow-apes":["a","b","c"]}}"""))
            .getJSONObject("time_series").let { ts -> ts.keys().asSequence().map { ts.getJSONObject(it).getDouble("sum_floor_price") }.toList() }
        val feed = JSONObject(backend("content/v1/collections/glow-apes")).toString()
        driver.waitFor("the price history $series") { state().graphState.dataPoints.map { it.value } == series }
        driver.waitFor("the feed") { viewModel.selectedContent?.id?.let { it in feed } == true }
        // The stand-in's config turns content likes on and leaves the theme to the system.
        assertEquals(listOf(true, false), listOf(state().contentLikesEnabled, state().forceDarkTheme))
        // The chart draws the history, labelled with the time of its latest point.
        val latest = TimePeriodFormatter.format(state().graphState.dataPoints.last().dateTime, state().graphState.timePeriod)
        driver.waitFor("the chart's label $latest") { latest in driver.texts() }

        driver.click("Assets")
        driver.waitFor("the owned assets") {
            (state().collectionState as? CollectionState.Assets)?.assets?.map { it.tokenId }?.sorted() == listOf("12", "1999", "407")
        }

        val events = listOf("successful", "created").flatMap { type ->
            JSONObject(backend("user/events?collection_slug=glow-apes&event_type=$type")).getJSONArray("asset_events").objects().map { it.getLong("id") }
        }
        driver.click("Activity")
        driver.waitFor("the activity") { (state().collectionState as? CollectionState.Activity)?.events?.map { it.id }?.sorted() == events.sorted() }

        val buckets = JSONObject(backend("collections/floor-resistance?collectionId=glow-apes")).getJSONObject("data").getJSONArray("buckets")
            .objects().map { it.getInt("total") }
        val listed = JSONObject(backend("collections/listings?collectionId=glow-apes")).getJSONObject("data").getJSONArray("collections").objects()
        val listings = listed.map { it.getString("tokenId") }
        driver.click("Listings")
        driver.waitFor("the listings and their floor resistance") {
            (state().collectionState as? CollectionState.Listings)?.let { tab ->
                tab.listings.map { it.tokenId } == listings && tab.floorResistance?.buckets?.map { it.listings } == buckets
            } == true
        }
        driver.waitFor("the listings on screen") { driver.texts().containsAll(listed.take(2).map { it.getString("tokenName") }) }
        // The floor resistance chart draws its bars (one tappable bar per bucket, the tallest at full height).
        val bars = driver.nodes().map { n -> n.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription) == null } }
            .first { it.size == buckets.size }
        assertTrue(bars.toString(), bars.maxOf { it.size.height } > 0)

        // The listings' metadata refresh (the tab's menu), here where the deep link gave no contract address.
        viewModel.refreshListingsMetadata()
        driver.waitFor("the refresh's message") { "Refresh requested. Listings will update shortly." in driver.texts() }
    }
}

/** The collection's share: the collection's link goes to the system's share sheet. */
@RunWith(RobolectricTestRunner::class)
class CollectionShareTest {
    @Test
    fun shareHandsTheLinkToTheShareSheet() {
        val driver = openCollection("glow-apes", "Glow Apes")
        driver.clickDescribed("Share")
        val chooser = shadowOf(driver.activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://opensea.io/collection/glow-apes", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Glow Apes", share.getStringExtra(Intent.EXTRA_TITLE))
    }
}
