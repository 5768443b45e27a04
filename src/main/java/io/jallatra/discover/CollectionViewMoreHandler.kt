/*
 * Logs a view-more analytics event for a collection list on the discover screen, then asks the
 * callback to show more of that list.
 */
package io.jallatra.discover

import app.core.MergedCalls as f4_2
import content.CollectionList
import content.toAnalyticsProperties

class CollectionViewMoreHandler(
    private val viewModel: DiscoverViewModel,
    private val onViewMore: (title: String, tag: String) -> Unit
) : (
    CollectionList
) -> Unit {

    override fun invoke(
        collectionList: CollectionList
    ) {
        f4_2.M0(
            viewModel.analytics,
            "discoverListViewMoreTap",
            collectionList.toAnalyticsProperties(
                screen = "discover"
            )
        )

        // The list's id is passed as the tag argument, so the callee receives the title first and
        // the id second.
        onViewMore(
            collectionList.title,
            collectionList.id
        )
    }
}
