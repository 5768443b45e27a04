/*
 * Resumes a suspended resolveSize call once the view reports a usable size, retrying computeSize
 * on every pre-draw pass. It unregisters itself after the first success, and it always returns
 * true so drawing continues.
 */
package app.size

import android.view.ViewTreeObserver
import app.size.ViewSizeResolver.Companion.computeSizeOf
import app.size.ViewSizeResolver.Companion.removeListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PreDrawListener(
    private val view: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = view.computeSizeOf()
        if (size != null) {
            view.removeListener(observer, this)
            // This flag allows only one resume even if another pre-draw runs before removal,
            // because a second resume would throw.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        return true
    }
}
