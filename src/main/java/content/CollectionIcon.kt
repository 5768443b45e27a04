package content

/**
 * The icon of a collection list card, by the API's icon value.
 */
enum class CollectionIcon(val apiValue: String) {
    Trending("trending"),
    Volume("volume"),
}
