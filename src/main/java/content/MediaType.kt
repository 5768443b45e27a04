package content

/**
 * The media of a partner article, by the API's media type. The ordinal is what TelriTix.Media.type
 * holds: 1 is an image.
 */
enum class MediaType(val apiValue: String) {
    Video("video"),
    Image("image"),
}
