package io.jallatra.launch

import android.Manifest
import android.content.pm.PackageManager
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From Settings the signed-in user opens the notification settings and turns on the activity alerts of
 * the wallet; the stand-in keeps the setting and the wallet count shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class NotificationsTest {
    @Test
    fun walletAlertIsKeptByTheBackendAndCounted() {
        val driver = startSignedIn().apply {
            openTab("Profile", "Enable notifications")
            click("Enable notifications")
            waitFor("the prompt") { "Allow notifications" in texts() }
            click("Allow notifications")
            // The host grants the permission the app asks for, as the system dialog's "Allow" would.
            val request = shadowOf(activity).lastRequestedPermission
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            waitFor("Settings again") { "Notifications" in texts() }
            click("Notifications")
            waitFor("the notification settings") { "0 wallet alerts enabled" in texts() }
        }
        driver.click("Wallet alerts")
        val wallet = listOf("jalla.eth", "0x9f8e…5432")
        driver.waitFor("the wallet alerts") { driver.texts().any { it in wallet } }
        driver.click(driver.texts().first { it in wallet })
        val accountId = runBlocking { app.appComponent.userSessionProvider.get().getIdToken() }
        driver.waitFor("the alert kept by the stand-in") {
            "\"isAlertEnabled\": true" in URL(Backend.url + "user/wallet-alerts/$accountId/status").readText()
        }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the count") { "1 wallet alert enabled" in driver.texts() }
    }
}

/** A collection's price alerts, turned off in the owned-collection alerts of a wallet, are kept by the stand-in and counted (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CollectionAlertsTest {
    @Test
    fun collectionPriceAlertIsKeptByTheBackendAndCounted() {
        val driver = openNotificationSettings("Owned collection")
        driver.click("Owned collection")
        val count = Regex("(\\d+) of (\\d+) collection alerts enabled")
        driver.waitFor("the wallet's collection alerts") { driver.texts().any { count.matches(it) } }
        val (enabled, total) = count.matchEntire(driver.texts().first { count.matches(it) })!!.destructured
        driver.click("$enabled of $total collection alerts enabled")
        driver.waitFor("the price alerts") { "Glow Apes" in driver.texts() }
        driver.click("Glow Apes")
        val accountId = runBlocking { app.appComponent.userSessionProvider.get().getIdToken() }
        driver.waitFor("the setting kept by the stand-in") { "\"optOut\": []" !in URL(Backend.url + "_admin/users/$accountId").readText() }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("the count") { "${enabled.toInt() - 1} of $total collection alerts enabled" in driver.texts() }
    }
}

/** Signs in with notifications already allowed and opens the notification settings from the Profile tab, showing [showing]. */
private fun openNotificationSettings(showing: String): AppDriver {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    return startSignedIn().apply {
        openTab("Profile", "Notifications")
        click("Notifications")
        waitFor("the notification settings") { showing in texts() }
    }
}
