/*
 * Resolves a size from a view's layout params or its laid-out dimensions, suspending until one of
 * them is usable. resolveSize first tries computeSize. If that gives null, it registers a
 * PreDrawListener that retries on each pre-draw and resumes the coroutine, and the listener is
 * removed if the coroutine is cancelled.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T

    /**
     * Because this defaults to true, padding is subtracted unless an implementer overrides it.
     */
    val subtractPadding: Boolean
        get() = true

    override suspend fun resolveSize(): Size {
        return computeSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation { removeListener(viewTreeObserver, preDrawListener) }
        }
    }

    private fun computeSize(): Size? {
        // Missing layout params count as MATCH_PARENT, so the measured size decides, and a null on
        // either axis makes the whole size null.
        val widthPx = computeDimension(
            paramSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            viewSize = view.width,
            paddingSize = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        ) ?: return null
        val heightPx = computeDimension(
            paramSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            viewSize = view.height,
            paddingSize = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        ) ?: return null
        return Size(widthPx, heightPx)
    }

    /** Returns null while neither the layout params nor the laid-out view give a positive size. */
    private fun computeDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        // WRAP_CONTENT is checked before any subtraction. For example, params of 300 with 20
        // padding give 280, while MATCH_PARENT falls through to the view size, so a width of 500
        // gives 480.
        when {
            paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> return Dimension.Original
            paramSize - paddingSize > 0 -> return Dimension.Pixels(paramSize - paddingSize)
            viewSize - paddingSize > 0 -> return Dimension.Pixels(viewSize - paddingSize)
        }
        return null
    }

    companion object {
        internal fun ViewSizeResolver<*>.computeSizeOf() = computeSize()
        internal fun ViewSizeResolver<*>.removeListener(
            viewTreeObserver: ViewTreeObserver,
            preDrawListener: ViewTreeObserver.OnPreDrawListener
        ) {
            // A dead observer can't be used, so the listener is removed through the view's current
            // observer instead.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
    }
}
