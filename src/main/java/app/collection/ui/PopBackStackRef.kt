/*
 * Pops the fragment back stack as a no-argument callback.
 */
package app.collection.ui

import androidx.fragment.app.FragmentManager

// Bound reference to FragmentManager.popBackStack
internal class PopBackStackRef(private val fm: FragmentManager) : () -> Unit {
    override fun invoke() { fm.popBackStack() }
}
