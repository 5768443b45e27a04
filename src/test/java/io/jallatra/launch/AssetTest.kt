package io.jallatra.launch

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.asset.usecase.DownloadEnqueuer
import io.jallatra.download.DownloadWorker
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Signs in and opens the asset of the Activity tab's sale of Glow Apes #12. */
private fun openAsset(): AppDriver {
    val driver = startSignedIn()
    driver.click("Activity")
    driver.waitFor("the wallet's events") { driver.texts().any { it.trim() == "Glow Apes" } }
    driver.click(driver.texts().first { it.trim() == "Glow Apes" })
    driver.waitFor("the asset") { driver.fragment is app.collection.ui2.AssetFragment && "Glow Apes #12" in driver.texts() }
    return driver
}


/** Tapping an event opens its asset: its collection's floor, its last sale, and its traits with their rarity. */
@RunWith(RobolectricTestRunner::class)
class AssetTest {
    @Test
    fun eventOpensTheAssetWithItsTraitsAndFloor() {
        val driver = openAsset()
        // The floor 8.9531 and the last sale 9.2217, in ETH; the Crown hat is held by 45 of the 10,000.
        driver.waitFor("floor and last sale") { driver.texts().windowed(4).contains(listOf("FLOOR", "8.95", "LAST SALE", "9.22")) }
        driver.scrollUntil { driver.texts().windowed(3).contains(listOf("Hat", "Crown", "45 of 10000 0.4% have this trait")) }
    }
}

/** The asset's estimated value, with its factors; the feedback on it is kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class EstimatedValueTest {
    @Test
    fun estimatedValueShowsItsFactorsAndTakesFeedback() {
        val driver = openAsset()
        val estimate = JSONObject(URL(Backend.url + "eth/collection/glow-apes/asset/12/value").readText()).getDouble("estimate")
        driver.scrollUntil { "Estimated value" in driver.texts() }
        driver.click("Estimated value")
        driver.waitFor("the estimate") { driver.fragment is estimatedvalue.EstimatedValueFragment && estimate.toString() in driver.texts() }
        driver.scrollUntil { driver.texts().containsAll(listOf("Trait rarity", "Collection demand", "Recent sales", "Slightly off")) }
        driver.click("Slightly off")
        driver.click("Send feedback")
        val userId = runBlocking { app.appComponent.userSessionProvider.get().getUserId() }
        driver.waitFor("the feedback kept by the backend") {
            val kept = JSONObject(URL(Backend.url + "_admin/users/$userId").readText()).optJSONArray("feedback")
            kept != null && kept.length() == 1 && kept.getJSONObject(0).run {
                getString("user_feedback") == "slightly_off" && getString("token_id") == "12" && getDouble("predicted_label") == estimate
            }
        }
    }
}

/** The asset's Save menu item downloads its image into Downloads, through WorkManager and the app's DownloadWorker. */
@RunWith(RobolectricTestRunner::class)
class AssetDownloadTest {
    @Test
    fun saveWritesTheImageToDownloads() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        val driver = openAsset()
        // The top bar's share and overflow buttons follow the title.
        driver.waitFor("the overflow menu") { clickablesAfter(driver, "Glow Apes #12").size >= 2 }
        // Frames only as the clock moves: the menu's popup would otherwise draw frame after frame at once, with no end.
        ShadowChoreographer.setPaused(true)
        clickablesAfter(driver, "Glow Apes #12")[1].config[SemanticsActions.OnClick].action!!.invoke()
        driver.waitFor("the Save item") { windowNodes(driver).any { it.hasText("Save") } }
        var save: SemanticsNode? = windowNodes(driver).first { it.hasText("Save") }
        while (save!!.config.getOrNull(SemanticsActions.OnClick) == null) save = save.parent
        save.config[SemanticsActions.OnClick].action!!.invoke()
        driver.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Saving to Downloads" }
        val work = WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Glow Apes #12.jpg")
        val image = URL(Backend.url + "media/glow-apes/12.png").readBytes()
        driver.waitFor("the saved image") { file.exists() && file.readBytes().contentEquals(image) }
        driver.waitFor("the finished work") { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state.isFinished }
        // An image the host does not have fails its download, and nothing is saved in its place.
        DownloadEnqueuer(app, WorkManager.getInstance(app)).enqueueDownload(Backend.url + "media/glow-apes/9999.png", "Glow Apes #9999.jpg")
        val missing = WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorker::class.java.name).get().single { it.id != work.id }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(missing.id)
        driver.waitFor("the failed work") { WorkManager.getInstance(app).getWorkInfoById(missing.id).get()!!.state == WorkInfo.State.FAILED }
        assertFalse(File(file.parentFile, "Glow Apes #9999.jpg").exists())
    }

    private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    private fun nodes(roots: List<androidx.compose.ui.platform.ViewRootForTest>): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun clickablesAfter(driver: AppDriver, text: String) =
        nodes(driver.composeRoots()).dropWhile { !it.hasText(text) }.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The nodes of every window, menus' popups too. */
    @Suppress("UNCHECKED_CAST")
    private fun windowNodes(driver: AppDriver): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        return nodes(views.flatMap { driver.composeRoots(it) })
    }
}

/** MediaStore for the host, which has none: a row is the file at its DATA path, opened when the row is written. */
class MediaStoreStandIn : ContentProvider() {
    private val paths = mutableListOf<String>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        paths += values!!.getAsString(MediaStore.MediaColumns.DATA)
        return ContentUris.withAppendedId(uri, paths.size.toLong())
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(paths[ContentUris.parseId(uri).toInt() - 1]).apply { parentFile?.mkdirs() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}
