/*
 * Holds a view and the padding flag, and takes all of its sizing behaviour from ViewSizeResolver's
 * default resolveSize.
 */
package app.size

import android.view.View

data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T>
