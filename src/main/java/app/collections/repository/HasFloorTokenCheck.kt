/*
 * Checks whether a wallet's portfolio holds any collection whose slug is in
 * FloorAppIds.floorAppIds. It returns true with the matching slug, or false with null. Failures
 * are reported to logcat and Crashlytics and then rethrown.
 */
package app.collections.repository

import logging.logTag
import logcat.logcat
import logcat.LogPriority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.floor.config.FloorAppIds
import kotlinx.coroutines.CoroutineScope

class HasFloorTokenCheck(
    private val repository: CollectionsRepository,
    private val wallet: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Pair<Boolean, String?> {
        try {
            val collection = repository.remoteService
                .fetchPortfolioCollections(listOf(wallet))
                .firstOrNull()
                ?.collections
                ?.filter { FloorAppIds.floorAppIds.contains(it.slug) }

            // The result is false to null when there is no portfolio entry, when its collections
            // are null, or when none of them match.
            return if (collection.isNullOrEmpty()) {
                false to null
            } else {
                // The id chosen follows the order of FloorAppIds, not the portfolio's order. If
                // both ids B and A are held and the list is [A, B], the result is A.
                val floorId = FloorAppIds.floorAppIds.firstNotNullOfOrNull { id ->
                    collection.find { it.slug == id }?.slug
                }

                (floorId != null) to floorId
            }
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) {"Failed to check Floor token for wallet: $wallet\n${e.stackTraceToString()}" }
            FirebaseCrashlytics.getInstance().apply {
                try {
                    setCustomKey("tag", logTag(this@HasFloorTokenCheck))
                    log("Failed to check Floor token for wallet: $wallet")
                    recordException(e)
                } finally {
                    setCustomKey("tag", "")
                }
            }
            throw e
        }
    }
}
