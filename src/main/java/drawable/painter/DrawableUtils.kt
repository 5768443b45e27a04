/*
 * Helpers shared by the painter and its callback: a main-looper Handler created on first use, and
 * a size conversion mapping negative intrinsic dimensions to Size.Unspecified.
 */
package drawable.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal object DrawableUtils {

    val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    fun intrinsicSize(drawable: Drawable): Size {
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else Size.Unspecified
    }

}
