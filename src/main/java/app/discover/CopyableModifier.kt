/*
 * Makes a modifier clickable so that each tap passes the item's source link to the copy callback;
 * the link must be non-null when tapped.
 */
package app.discover

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import content.TelriTix

/** The source's value to copy: its link. */
private val TelriTix.Source.value: String? get() = linkUrl

class CopyableModifier(private val item: TelriTix, private val onCopy: (String) -> Unit):
    (Modifier) -> Modifier {
    override fun invoke(p1: Modifier): Modifier {
        return p1.clickable(onClick = {
            onCopy(item.source.value!!)
        })
    }
}
