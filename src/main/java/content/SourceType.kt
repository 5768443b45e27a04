package content

/**
 * Where a partner article comes from, by the API's source type. The ordinal is what
 * TelriTix.Source.type holds.
 */
enum class SourceType(val apiValue: String) {
    Twitter("twitter"),
    Discord("discord"),
    Other("other"),
}
