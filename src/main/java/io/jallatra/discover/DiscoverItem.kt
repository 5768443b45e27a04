/*
 * Defines the models the discover screen displays: four content-backed variants, each keeping its
 * source object, a featured flag and optional metadata, plus a header row with an optional day
 * label.
 */
package io.jallatra.discover

import content.Article
import content.Carousel
import content.CollectionList
import content.ContentMetadata
import content.TelriTix

/**
 * Sealed interface representing display items in the discover screen.
 */
sealed interface DiscoverItem {
    /**
     * Every variant exposes an id; toDiscoverItem copies it from the source content item for the
     * content-backed variants.
     */
    val id: String

    data class CollectionListCard(
        override val id: String,
        val isFeatured: Boolean,
        val metadata: ContentMetadata?,
        val content: CollectionList
    ) : DiscoverItem

    data class ArticleCard(
        override val id: String,
        val isFeatured: Boolean,
        val metadata: ContentMetadata?,
        val article: Article
    ) : DiscoverItem

    /**
     * items holds the carousel's contents already converted to DiscoverItem, so carousels can
     * contain further carousels.
     */
    data class ContentCarousel(
        override val id: String,
        val isFeatured: Boolean,
        val metadata: ContentMetadata?,
        val carousel: Carousel,
        val items: List<DiscoverItem>
    ) : DiscoverItem

    data class TelriTixItem(
        override val id: String,
        val isFeatured: Boolean,
        val metadata: ContentMetadata?,
        val telriTix: TelriTix
    ) : DiscoverItem

    data class Header(
        override val id: String,
        val heading: String,
        val label: DayLabel?
    ) : DiscoverItem {
        /**
         * A label is either a relative day held as an Int resId or an absolute day held as text.
         */
        sealed interface DayLabel {
            data class RelativeDay(val resId: Int) : DayLabel
            data class AbsoluteDay(val day: String) : DayLabel
        }
    }
}
