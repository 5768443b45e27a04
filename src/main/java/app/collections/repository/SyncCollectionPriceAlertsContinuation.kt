/*
 * Rebuilds local price-alert settings from the remote alert settings. Each opted-out collection id
 * becomes a CollectionAlertEntity with alerts disabled, and the whole list is passed to
 * replaceCollectionAlerts in one call. Any exception is logged, reported to Crashlytics and
 * rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogcatLogger as Logger
import logging.instance
import logcat.LogPriority as LogLevel
import logging.logTag
import logging.stackTraceString

import app.collection.data.CollectionAlertEntity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CollectionsRepository.syncCollectionPriceAlerts(scope: CoroutineScope) {
    val logger = Logger.instance
    val crashlytics = FirebaseCrashlytics.getInstance()
    try {
        val collectionAlertsSettings = remoteService.fetchCollectionAlertsSetting()
        // Opt-outs ["a", "b"] give two entities, both disabled, and collections not listed get no
        // entity. An empty opt-out list is still passed on as an empty list.
        val collectionAlerts = collectionAlertsSettings.data.optOutCollections
            .map { record ->
                CollectionAlertEntity(
                    collectionId = record,
                    priceAlertEnabled = false,
                )
            }
        localSource.replaceCollectionAlerts(collectionAlerts)
    } catch (e: Exception) {
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, scope.logTag(), "Failed to sync collection price alerts :(\n${e.stackTraceString()}")
        }
        crashlytics.withTag(
            tag = scope.crashlyticsTag(),
            message = "Failed to sync collection price alerts :(",
            throwable = e,
        )
        throw e
    }
}
