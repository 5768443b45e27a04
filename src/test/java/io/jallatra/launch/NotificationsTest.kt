package io.jallatra.launch

import android.Manifest
import io.jallatra.FloorApplication
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * U26: from Settings the signed-in user opens the notification settings and turns on the activity alerts of
 * the wallet; the stand-in keeps the setting and the wallet count shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class NotificationsTest {
    @Test
    fun walletAlertIsKeptByTheBackendAndCounted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val driver = AppDriver().apply { signInToHome() }
        driver.click("Profile")
        driver.waitFor("the notification settings row") { "Notifications" in driver.texts() }
        driver.click("Notifications")
        driver.waitFor("the notification settings") { "0 wallet alerts enabled" in driver.texts() }
        driver.click("Wallet alerts")
        val wallet = listOf("jalla.eth", "0x9f8e…5432")
        driver.waitFor("the wallet alerts") { driver.texts().any { it in wallet } }
        driver.clickButton(driver.texts().first { it in wallet })
        val accountId = runBlocking { (RuntimeEnvironment.getApplication() as FloorApplication).appComponent.userSessionProvider.get().getIdToken() }
        driver.waitFor("the alert kept by the stand-in") {
            "\"isAlertEnabled\": true" in URL(Backend.url + "user/wallet-alerts/$accountId/status").readText()
        }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the count") { "1 wallet alert enabled" in driver.texts() }
    }
}

/** U26: a collection's price alerts, turned off in the owned-collection alerts of a wallet, are kept by the stand-in and counted (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalFloorApplication::class, qualifiers = "w400dp-h3000dp")
class CollectionAlertsTest {
    @Test
    fun collectionPriceAlertIsKeptByTheBackendAndCounted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val driver = AppDriver().apply { signInToHome() }
        driver.click("Profile")
        driver.waitFor("the notification settings row") { "Notifications" in driver.texts() }
        driver.click("Notifications")
        driver.waitFor("the notification settings") { "Owned collection" in driver.texts() }
        driver.click("Owned collection")
        val count = Regex("(\\d+) of (\\d+) collection alerts enabled")
        driver.waitFor("the wallet's collection alerts") { driver.texts().any { count.matches(it) } }
        val (enabled, total) = count.matchEntire(driver.texts().first { count.matches(it) })!!.destructured
        driver.clickButton("$enabled of $total collection alerts enabled")
        driver.waitFor("the price alerts") { "Glow Apes" in driver.texts() }
        driver.clickButton("Glow Apes")
        val accountId = runBlocking { (RuntimeEnvironment.getApplication() as FloorApplication).appComponent.userSessionProvider.get().getIdToken() }
        driver.waitFor("the setting kept by the stand-in") { "\"optOut\": []" !in URL(Backend.url + "_admin/users/$accountId").readText() }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the count") { "${enabled.toInt() - 1} of $total collection alerts enabled" in driver.texts() }
    }
}
