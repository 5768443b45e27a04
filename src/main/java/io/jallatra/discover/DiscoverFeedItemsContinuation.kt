/*
 * Turns a list of content sections into the flat list the Discover feed shows. A section is
 * dropped when none of its items has anything to display. Each remaining section adds an optional
 * dated header, then its items sorted by position and mapped through FeedItemMapper. Last, a
 * TelriTixItem is kept only while the remote executor reports the collection-content feature flag
 * as on, and the flag is asked once per such item. Empty input gives an empty list.
 */
package io.jallatra.discover

import content.Article
import content.CollectionList
import content.Carousel as ContentCarousel
import content.TelriTix as ContentBanner
import content.ContentSection
import app.floor.features.FeatureFlag
import io.jallatra.R
import app.remote.RemoteExecutor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DiscoverFeedItemsContinuation(
    private val model: DiscoverViewModel,
    private val remoteExecutor: RemoteExecutor
) : suspend (List<ContentSection>) -> List<DiscoverItem> {

    override suspend fun invoke(result: List<ContentSection>): List<DiscoverItem> {
        // Keep only sections with at least one item that has something to show
        val sections = result.filter { section ->
            section.contents.any { item ->
                when (item) {
                    is CollectionList -> item.collectionItems.isNotEmpty()
                    is ContentCarousel -> item.contents.isNotEmpty()
                    is Article -> !item.title.isBlank() || !item.imageUrl.isNullOrBlank()
                    is ContentBanner -> !item.title.isNullOrBlank() || !item.body.isNullOrBlank() || item.media != null
                }
            }
        }

        val items = ArrayList<DiscoverItem>()
        for (section in sections) {
            val sectionItems = ArrayList<DiscoverItem>()
            // title and day are both null exactly when the section has no date, and then no header
            // is added.
            val title = section.date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            val today = LocalDate.now()
            val yesterday = today.minusDays(1L)
            val day = section.date?.toLocalDate()
            // Example: when today is a Thursday, a section dated Wednesday gets the yesterday
            // label and one dated Monday gets AbsoluteDay("MONDAY"), the uppercase enum name
            // rather than a localized one.
            val label: DiscoverItem.Header.DayLabel? = when {
                day != null && day.isEqual(today) -> DiscoverItem.Header.DayLabel.RelativeDay(R.string.discover_heading_label_today)
                day != null && day.isEqual(yesterday) -> DiscoverItem.Header.DayLabel.RelativeDay(R.string.discover_heading_label_yesterday)
                day != null -> DiscoverItem.Header.DayLabel.AbsoluteDay(day.dayOfWeek.name)
                else -> null
            }
            if (title != null) {
                sectionItems.add(DiscoverItem.Header(section.id, title, label))
            }
            sectionItems.addAll(
                section.contents.asSequence()
                    .sortedWith(PositionComparator())
                    .map(FeedItemMapper(model, section))
            )
            items.addAll(sectionItems)
        }

        // Collection items are only shown while their feature flag is enabled
        val filtered = ArrayList<DiscoverItem>()
        for (item in items) {
            val keep = if (item is DiscoverItem.TelriTixItem) {
                remoteExecutor.execute(FeatureFlag.DISCOVER_COLLECTION_CONTENT)
            } else {
                true
            }
            if (keep) {
                filtered.add(item)
            }
        }
        return filtered
    }
}
