/*
 * Downloads the listings of one collection and writes them to local storage, reporting failures to
 * logcat and Crashlytics. sync ends in one of three ways: an unsuccessful response is reported and
 * thrown, a successful response without a body deletes the stored listings and is reported without
 * throwing, and a body is mapped to a summary entity plus one entity per listing and handed to
 * storage. Other exceptions from the fetch or storage are reported in the catch and then rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import app.collection.data.CollectionListingEntity
import app.collection.data.CollectionListingsEntity
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import app.collections.CollectionsStorage

internal class SyncListings(
    private val repository: CollectionsRepository,
    private val collectionId: String,
) {
    suspend fun sync(scope: CoroutineScope) {
        // Holds the exception that has already been sent to Crashlytics, so the catch block can
        // tell it apart from new failures.
        var reported: Exception? = null
        try {
            val result = repository.remoteService.fetchListings(collectionId)
            // The error thrown here is caught by the outer catch, which rethrows it without
            // logging or recording it again.
            if (!result.isSuccessful) {
                // The message carries the HTTP status code from the raw response together with the
                // error body.
                val error = IOException(
                    "Unsuccessful response! Code: " + result.raw().code + " Error: " + result.errorBody()
                )
                scope.logcat(LogPriority.ERROR) {
                    "Failed to sync collection listings :( Collection: $collectionId" + "\n" + error.asLog()
                }
                val crashlytics = FirebaseCrashlytics.getInstance()
                try {
                    crashlytics.setCustomKey("tag", LogTags.crashTag(scope))
                    crashlytics.log("Failed to sync collection listings :( Collection: $collectionId")
                    crashlytics.recordException(error)
                } finally {
                    crashlytics.setCustomKey("tag", "")
                }
                reported = error
                throw error
            }
            val response = result.body()
            if (response == null) {
                // A missing body clears the stored listings and is reported without failing the sync.
                (repository.localSource as CollectionsStorage).updatesDao.deleteListings(collectionId)
                val error = NoSuchElementException("No ListingsResponse")
                scope.logcat(LogPriority.ERROR) {
                    "Failed to sync collection listings :( Collection: $collectionId" + "\n" + error.asLog()
                }
                val crashlytics = FirebaseCrashlytics.getInstance()
                try {
                    crashlytics.setCustomKey("tag", LogTags.crashTag(scope))
                    crashlytics.log("Failed to sync collection listings :( Collection: $collectionId")
                    crashlytics.recordException(error)
                } finally {
                    crashlytics.setCustomKey("tag", "")
                }
                return
            }
            // The summary row pairs the collection id with the total count the server returned,
            // which can differ from the number of items in this page.
            val listings = CollectionListingsEntity(collectionId, response.data.totalListings)
            // Each remote listing maps to exactly one entity with its fields copied in order, so
            // an empty list gives no items while the total is still passed on.
            val items = response.data.collections.map { listing ->
                CollectionListingEntity(
                    listing.id,
                    listing.collectionId,
                    listing.tokenId,
                    listing.tokenName,
                    listing.imageUrl,
                    listing.price,
                    listing.marketplace,
                    listing.marketplaceUrl,
                )
            }
            (repository.localSource as CollectionsStorage).updateListings(listings, collectionId, items)
        } catch (t: Exception) {
            // The check uses reference identity, so only that exact instance skips reporting; any
            // other exception, including one thrown by the storage update, is logged and recorded
            // here.
            if (t === reported) throw t
            scope.logcat(LogPriority.ERROR) {
                "Failed to sync collection listings :( Collection: $collectionId" + "\n" + t.asLog()
            }
            val crashlytics = FirebaseCrashlytics.getInstance()
            try {
                crashlytics.setCustomKey("tag", LogTags.crashTag(scope))
                crashlytics.log("Failed to sync collection listings :( Collection: $collectionId")
                crashlytics.recordException(t)
            } finally {
                crashlytics.setCustomKey("tag", "")
            }
            // The exception is rethrown after reporting, so the caller still sees the failure.
            throw t
        }
    }
}
