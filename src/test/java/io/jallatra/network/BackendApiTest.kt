package io.jallatra.network

import app.di.AppComponent
import app.di.ContextModule
import app.dev.DevSettings.Companion.settingsStore
import app.storage.DataStoreStorage
import app.storage.putValue
import content.api.ContentService
import java.net.ServerSocket
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.jallatra.launch.app

/** The app's own Retrofit, OkHttp and Moshi against the backend stand-in, and the error paths a repository handles. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    @Test
    fun discoverFeedRoundTripsThroughTheAppsRetrofit() = runBlocking {
        val api = app.appComponent.retrofitProvider.get().create(ContentService::class.java)
        val feed = api.discover(OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), listOf("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432"), "install-1")
        assertTrue(feed.endDate.isBefore(feed.startDate))
        assertEquals(listOf("art-1"), feed.featuredContent.map { it.id })
        // Every item's content is parsed into its own type by the content adapter (none is left null).
        val items = feed.featuredContent + feed.content.flatMap { it.items }
        assertTrue(items.size > 3 && items.all { it.content != null })
    }

    @Test
    fun ensLookupsResolveAndFailQuietlyWithoutANetwork() = runBlocking {
        val wallets = app.appComponent.newWalletRepository()
        assertEquals("0x9f8e7d6c5b4a39281706f5e4d3c2b1a098765432", wallets.resolveAddress("jalla.eth"))
        // An unknown name also gives null, not an exception.
        assertNull(wallets.resolveAddress("nobody.eth"))

        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        DataStoreStorage(app.settingsStore).putValue("environment-local-url", "http://127.0.0.1:$closedPort/")
        // A new AppComponent is made after the URL is stored, so its repository talks to the
        // closed port, and the refused connection comes back as null.
        assertNull(AppComponent(ContextModule(app)).newWalletRepository().resolveAddress("jalla.eth"))
    }

    @Test
    fun aRefusedUsernameClaimCarriesTheMessageOfTheErrorBody() = runBlocking {
        val accounts = app.appComponent.accountDataStoreProvider.get()
        // The reason comes from the error body of the refused claim, not from the HTTP status.
        assertEquals("This username is reserved", accounts.submitTwitterToken("admin", null).error?.message)
    }
}
