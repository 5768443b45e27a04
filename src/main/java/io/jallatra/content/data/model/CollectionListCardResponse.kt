/*
 * Models a card that lists collections as one kind of content item. Each child row has required
 * ids, icon and title, an optional subtitle, up to two typed numbers, and flags that default to
 * false.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionListCardResponse(
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val numberVisible: Int = 5,
    val children: List<Children> = emptyList(),
) : ContentItemResponse.ContentItemContent {

    @JsonClass(generateAdapter = true)
    data class Children(
        val id: String,
        val collectionId: String,
        val collectionIcon: String,
        val title: String,
        val subtitle: String?,
        val isVerified: Boolean = false,
        val primaryValue: Value?,
        val secondaryValue: Value?,
        val highContrast: Boolean = false,
    ) {
        /**
         * Holds one number tagged by a type string; both parts must be present when read from
         * JSON.
         */
        @JsonClass(generateAdapter = true)
        data class Value(
            val type: String,
            val value: Double,
        )
    }
}
