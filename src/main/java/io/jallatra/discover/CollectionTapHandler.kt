package io.jallatra.discover

import io.jallatra.analytics.trackEvent

class CollectionTapHandler(
    private val viewModel: DiscoverViewModel,
    private val onTap: (collectionId: String) -> Unit
) : (
    String
) -> Unit {

    override fun invoke(
        collectionId: String
    ) {
        // The event is sent before onTap runs, with the type always set to CollectionListCard.
        viewModel.analytics.trackEvent("discoverCollectionTap",
            *arrayOf(
                "type" to "CollectionListCard",
                "collectionId" to collectionId
            )
        )

        onTap(collectionId)
    }
}
