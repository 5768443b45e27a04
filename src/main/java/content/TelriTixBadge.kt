package content

/**
 * The badge of a partner article, by the API's badge value. TelriTix.badge holds the ordinal plus
 * one, so 0 means no badge.
 */
enum class TelriTixBadge(val apiValue: String) {
    Trending("trending"),
}
