package app.collection.model

/**
 * Whether price alerts are on for one collection.
 */
data class CollectionAlertSetting(
    val collectionId: String,
    val priceAlertEnabled: Boolean,
)
