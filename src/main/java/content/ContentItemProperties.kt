/*
 * Flattens a content item into an ordered map of analytics properties. Base keys come from id,
 * type and metadata, and some subtypes then add their own keys.
 */
package content

import java.util.LinkedHashMap

public fun ContentItem.toAnalyticsProperties(location: String?): LinkedHashMap<String, Any?> {
    // linkedMapOf keeps insertion order, so the base keys come first. The metadata keys hold null
    // when metadata is absent.
    val properties = linkedMapOf<String, Any?>(
        "contentId" to id,
        "type" to this.contentType.value,
        "category" to this.metadata?.category,
        "collectionId" to this.metadata?.collectionId,
        "relatedCollections" to this.metadata?.relatedCollections,
        "targetCollections" to this.metadata?.targetCollections,
        "location" to location
    )

    // Only Article and TelriTix add fields; other types keep just the base keys.
    when (this) {
        is Article -> {
            properties += mapOf(
                "title" to title,
                "url" to contentUrl,
                "authorName" to author.name
            )
        }
        is TelriTix -> {
            // A null action or author gives null values rather than leaving out the keys.
            properties += mapOf(
                "title" to title,
                "url" to action?.url,
                "source" to source.username,
                "sourceName" to source.name,
                "authorName" to author?.name
            )
        }
        else -> {}
    }

    return properties
}
