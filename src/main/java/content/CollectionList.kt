/*
 * Describes a titled list of collection entries, each with optional primary and secondary values
 * typed as Eth or Percent. visibleItemsCount is stored separately from collectionItems, and
 * nothing here ties it to the list size.
 */
package content

public data class CollectionList(
    // Base ContentItem fields
    override val id: String,
    override val position: Long,
    override val metadata: ContentMetadata? = null,
    override val contentType: ContentType,

    // Collection List-specific fields
    val title: String,
    val subtitle: String?,
    val icon: CollectionIcon?,
    val collectionItems: List<CollectionItem>,
    val visibleItemsCount: Int,

    ) : ContentItem {

    public data class CollectionItem(
        val id: String,
        val collectionId: String,
        val iconUrl: String,
        val title: String,
        val subtitle: String?,
        val isVerified: Boolean,
        val primaryValue: ItemValue?,
        val secondaryValue: ItemValue?,
    ) {
        /**
         * Sealed, so an exhaustive when over it covers only Eth and Percent. A present wrapper may
         * still hold a null value.
         */
        public sealed interface ItemValue {
            public val value: Double?
        }

        public data class Eth(
            override val value: Double?,
        ) : ItemValue

        public data class Percent(
            override val value: Double?,
        ) : ItemValue
    }
}
