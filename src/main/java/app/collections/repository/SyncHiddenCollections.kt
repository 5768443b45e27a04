/*
 * Reconciles the set of hidden collection ids for one install id between the remote service and a
 * local HiddenCollectionsStore. sync always fetches the remote hidden list, lets the constructor's
 * account list take its place when one is given, writes the chosen set locally and uploads it when
 * no remote list exists. Any exception is logged, recorded to Crashlytics under a scope tag that
 * is reset afterwards, and then rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags
import io.jallatra.collections.data.model.remote.AccountCollectionResponse
import io.jallatra.collections.data.model.remote.HiddenCollectionsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import preferences.HiddenCollectionsStore

internal class SyncHiddenCollections(
    private val repository: CollectionsRepository,
    private val installId: String,
    private val accountCollections: List<AccountCollectionResponse>?,
) {
    suspend fun sync(scope: CoroutineScope) {
        try {
            // This fetch runs even when accountCollections is given, so a failing call aborts the
            // sync in that case too.
            val hiddenCollectionsResponse = repository.remoteService.fetchHiddenCollections(installId)
            val accountCollectionsResponse = accountCollections ?: hiddenCollectionsResponse.data.hiddenCollections
            val hiddenCollectionsStore = repository.walletProvider as HiddenCollectionsStore
            // Only the first emission of the stored flow is read, and a null value counts as no
            // hidden collections.
            val localHiddenCollections: Set<String> = hiddenCollectionsStore.hiddenCollections().first() ?: emptySet()
            val localSettings = localHiddenCollections
            val remoteSettings = accountCollectionsResponse?.map { account ->
                account.collectionId
            }?.toSet()
            // The remote list wins when there is one; otherwise the local set is kept and uploaded.
            val hiddenSettings = remoteSettings ?: localSettings
            hiddenCollectionsStore.setHiddenCollections(hiddenSettings)
            // This holds only when remoteSettings is null, since otherwise hiddenSettings is that
            // same set; e.g. no remote list and a local {a, b} stores {a, b} and uploads [a, b].
            if (hiddenSettings != remoteSettings) {
                repository.remoteService.hideCollections(installId, HiddenCollectionsRequest(hiddenSettings.toList()))
            }
        } catch (e: Exception) {
            scope.logcat(LogPriority.ERROR) {
                "Failed to sync hidden collections :( Install id: $installId" + "\n" + e.asLog()
            }
            val crashlytics = FirebaseCrashlytics.getInstance()
            try {
                crashlytics.setCustomKey("tag", LogTags.crashTag(scope))
                crashlytics.log("Failed to sync hidden collections :( Install id: $installId")
                crashlytics.recordException(e)
            } finally {
                // The finally block runs even if recording throws, so the tag does not stay set
                // after this report.
                crashlytics.setCustomKey("tag", "")
            }
            throw e
        }
    }
}
