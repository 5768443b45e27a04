/*
 * Resolves a square whose side is the larger display dimension in pixels, so a 1080×2400 display
 * gives 2400×2400.
 */
package app.size

import android.content.Context

data class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        val maxDimension = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        return Size(Dimension.Pixels(maxDimension), Dimension.Pixels(maxDimension))
    }
}
