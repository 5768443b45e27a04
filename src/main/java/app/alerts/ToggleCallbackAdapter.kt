/*
 * Turns a Boolean callback into an onToggle call carrying this item's collectionId and the new
 * value.
 */
package app.alerts

internal class ToggleCallbackAdapter(private val onToggle: (String, Boolean) -> Unit, private val item: CollectionAlertItem) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onToggle.invoke(item.collectionId, checked)
    }

}
