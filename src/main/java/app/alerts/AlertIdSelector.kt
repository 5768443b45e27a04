/*
 * Maps an alert item to its collectionId as a plain function object.
 */
package app.alerts

internal object AlertIdSelector : Function1<CollectionAlertItem, String> {
    override fun invoke(it: CollectionAlertItem): String = it.collectionId
}
