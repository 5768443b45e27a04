package io.jallatra.collection

import io.jallatra.R
import io.jallatra.ui.widget.MenuItem2

/**
 * order() gives each tab a fixed position from 1 (Overview) to 5 (Listings). Callers can sort by
 * it no matter how the tabs were collected.
 */
sealed interface CollectionTab : MenuItem2 {
    fun order(): Int

    companion object {
        /** The feed tab; [unread] marks content newer than the last viewed. */
        fun FeedTab(unread: Boolean): CollectionTab = Feed(unread)
    }

    /** The kinds of collection tab, in tab order; a custom tab comes last. */
    enum class Type { OVERVIEW, FEED, ASSETS, ACTIVITY, LISTINGS, CONTENT }

    object OverviewTab : CollectionTab {
        /**
         * Clicks are not handled by the tab itself; tab selection reaches the screen through the
         * row's onTabSelected.
         */
        override fun onClick() = Unit
        override val icon: Int? get() = null
        override val titleRes: Int? get() = R.string.collection_tab_overview
        override val isSelected: Boolean get() = false
        override fun order(): Int = 1
    }

    data class Feed(
        val showIcon: Boolean
    ) : CollectionTab {
        override fun onClick() = Unit
        override val icon: Int? get() = R.drawable.ic_bell_ringing
        override val titleRes: Int? get() = R.string.collection_tab_feed
        /**
         * Only Feed can report selected, and it does so exactly when showIcon is true; every other
         * tab always returns false.
         */
        override val isSelected: Boolean get() = showIcon
        override fun order(): Int = 2
    }

    object AssetsTab : CollectionTab {
        override fun onClick() = Unit
        override val icon: Int? get() = null
        override val titleRes: Int? get() = R.string.collection_tab_assets
        override val isSelected: Boolean get() = false
        override fun order(): Int = 3
    }

    object ActivityTab : CollectionTab {
        override fun onClick() = Unit
        override val icon: Int? get() = null
        override val titleRes: Int? get() = R.string.collection_tab_activity
        override val isSelected: Boolean get() = false
        override fun order(): Int = 4
    }

    object ListingsTab : CollectionTab {
        override fun onClick() = Unit
        override val icon: Int? get() = null
        override val titleRes: Int? get() = R.string.collection_tab_listings
        override val isSelected: Boolean get() = false
        override fun order(): Int = 5
    }
}

/** The kind of this tab, from its fixed position. */
val CollectionTab.type: CollectionTab.Type get() = CollectionTab.Type.entries[order() - 1]

/** The tab kind's number, from 1 (overview) to 6 (custom); 5 is the listings tab. */
val CollectionTab.Type.id: Int get() = ordinal + 1
