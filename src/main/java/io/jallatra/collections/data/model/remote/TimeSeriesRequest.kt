package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonClass

/**
 * graph_version is already snake_case, so its JSON name matches the property. It defaults to 2.
 */
@JsonClass(generateAdapter = true)
data class TimeSeriesRequest(
    val period: Int,
    val collections: Map<String, @JvmSuppressWildcards List<String>>,
    val graph_version: Int = 2
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    companion object {
        /** Builds the request from the names its callers use: days is the period, and each
         * collection id maps to one id per item. */
        operator fun invoke(days: Int, collectionTokenIds: Map<String, List<String>>) =
            TimeSeriesRequest(period = days, collections = collectionTokenIds)
    }
}
