/*
 * A closed set of media kinds, each holding only a URL. Because the interface is sealed, a when
 * over Media can be exhaustive.
 */
package asset

public sealed interface Media {

    public val url: String

    public data class Image(
        override val url: String
    ) : Media

    public data class Svg(
        override val url: String
    ) : Media

    public data class Video(
        override val url: String
    ) : Media
}
