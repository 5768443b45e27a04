/*
 * Maps a view parent to its own parent, which may be null.
 */
package viewparent

import android.view.ViewParent

object ParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(original: ViewParent): ViewParent? = original.parent
}
