/*
 * Carries one collection's id, name, optional image URL and alert on/off flag.
 */
package app.alerts

data class CollectionAlertItem(
    val collectionId: String,
    val name: String,
    val imageUrl: String?,
    val enabled: Boolean
)
