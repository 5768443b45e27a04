package common

import io.jallatra.R
import io.jallatra.collection.CollectionLink

/** The text and the icon of a collection's link row. */
object CollectionTabLabel {
    /** The link's name, a string resource. */
    fun label(link: CollectionLink): Int = when (link) {
        CollectionLink.OPENSEA -> R.string.collection_link_opensea
        CollectionLink.DISCORD -> R.string.collection_link_discord
        CollectionLink.TWITTER -> R.string.collection_link_twitter
    }

    /** The link's icon, a drawable resource. */
    fun order(link: CollectionLink): Int = when (link) {
        CollectionLink.OPENSEA -> R.drawable.ic_opensea
        CollectionLink.DISCORD -> R.drawable.ic_discord
        CollectionLink.TWITTER -> R.drawable.ic_twitter
    }
}
