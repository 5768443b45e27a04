package io.jallatra.launch

import androidx.lifecycle.ViewModelProvider
import app.home.HomeFragment
import io.jallatra.home.HomeViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.repository.DefaultUserRepository

/**
 * The Discover tab's badge (text-less, so read from the state the bottom bar draws) shows while the stand-in's
 * Discover has a day newer than the last visit, and goes once Discover is opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeBadgeTest {
    @Test
    fun discoverBadgeShowsUntilDiscoverIsOpened() {
        val driver = startSignedIn()
        val state = ViewModelProvider(driver.fragment as HomeFragment)[HomeViewModel::class.java].state
        driver.waitFor("the Discover badge") { state.value.showDiscoverBadge }
        driver.click("Discover")
        driver.waitFor("the badge gone") { !state.value.showDiscoverBadge }
    }
}

/**
 * An install over a week old is asked for a review once; "Rate it" records the request, so the dialog goes, and
 * runs the review flow (the host's stand-in, ShadowReviewManagerFactory) to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomePreReviewTest {
    @Test
    fun preReviewDialogShowsAndRateItRunsTheReview() {
        val user = app.appComponent.userSessionProvider.get() as DefaultUserRepository
        runBlocking {
            user.preferences.applicationStorage.putValue("installation-date", OffsetDateTime.now().minusDays(8).toEpochSecond(), Long::class)
        }
        val driver = startSignedIn()
        driver.waitFor("the pre-review dialog") { "Enjoying the app?" in driver.dialogTexts() }
        driver.clickInDialog("Rate it")
        driver.waitFor("the dialog gone") { "Enjoying the app?" !in driver.dialogTexts() }
        assertNotNull(runBlocking { user.observeLastReviewDate().first() })
    }
}
