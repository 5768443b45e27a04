package content

/**
 * The badge of a partner article, by the API's badge value. TelriTix.badge holds the ordinal plus
 * one, so 0 means no badge; the card draws a megaphone, a broom, a falling or a rising arrow.
 */
enum class TelriTixBadge(val apiValue: String) {
    Announcement("announcement"),
    Sweep("sweep"),
    Sale("sale"),
    Trending("trending"),
}
