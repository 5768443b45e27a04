/*
 * Logs a collection-tap analytics event, then forwards the same collection id to the tap callback.
 */
package io.jallatra.discover

import app.core.MergedCalls as f4_2



class CollectionTapHandler(
    private val viewModel: DiscoverViewModel,
    private val onTap: (collectionId: String) -> Unit
) : (
    String
) -> Unit {

    override fun invoke(
        collectionId: String
    ) {
        // The type property is always the fixed string CollectionListCard; only collectionId
        // changes from call to call.
        f4_2.N0(
            viewModel.analytics,
            "discoverCollectionTap",
            arrayOf(
                "type" to "CollectionListCard",
                "collectionId" to collectionId
            )
        )

        onTap(collectionId)
    }
}
