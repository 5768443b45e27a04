package content

/**
 * The kinds of discover content, by the value the backend sends as "contentType".
 */
enum class ContentType(val value: String) {
    Article("article"),
    TelriTix("telriTix"),
    CollectionList("collectionList"),
    Carousel("carousel");

    companion object {
        /** The type sent as [value], or null for a type this app does not know. */
        fun fromApiValue(value: String?): ContentType? = values().firstOrNull { it.value == value }
    }
}
