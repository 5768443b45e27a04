/*
 * Renders ArticleLinks with the stored modifier, setting the lowest bit of the stored changed
 * value before passing it through updateChangedFlags; the Int given to invoke is not used.
 */
package app.collection.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ModifiedContent(
    val modifier: Modifier,
    val changed: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unused: Int) {
        val updatedChangedFlags = changed or 1
        ArticleLinks(
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(updatedChangedFlags),
            changedFlags = changedFlags
        )
    }
}
