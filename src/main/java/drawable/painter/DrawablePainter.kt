/*
 * Wraps an Android Drawable as a Compose Painter, drawing it into the Compose canvas at the
 * current draw size. When remembered, it attaches a PainterCallback, makes the drawable visible
 * and starts it if animatable; when forgotten or abandoned it undoes all three. The callback bumps
 * the alpha state and refreshes intrinsicSizeState on each invalidation, and onDraw reads alpha so
 * each invalidation triggers a redraw.
 */
package drawable.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Starts at 0 and is increased by one on every drawable invalidation; its value is never used,
     * only read so the draw observes it.
     */
    val alpha = mutableStateOf(0)

    init {
        // Drawables without an intrinsic size report negative values, so their bounds stay unset
        // until onDraw sizes them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Update the Drawable's bounds
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onAbandoned() {
        // Abandoned means the remember never completed, so the same teardown as forgetting
        // applies.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching the callback last stops later invalidations from writing into this painter's
        // state.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, 0.5 gives 127.5, rounded to 128; the clamp keeps values outside 0 to 1
        // within the drawable's range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells the Painter that alpha is handled here, so no separate layer is
        // needed.
        return true
    }

    override fun onRemembered() {
        // The callback is attached before setVisible restarts the drawable, so invalidations
        // caused by the restart reach this painter.
        drawable.callback = callbackHolder
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    /**
     * Kept as state so layout reading intrinsicSize updates when the callback reports a new size.
     */
    val intrinsicSizeState = mutableStateOf(DrawableUtils.intrinsicSize(drawable))

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the tick makes this draw observe drawable invalidations
            alpha.value
            // Bounds track the draw size on every frame, for example 100.4 by 50.6 becomes 100 by
            // 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            try {
                // Restore runs in finally so the canvas state is rebalanced even if the drawable
                // throws while drawing.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    /**
     * One callback instance per painter, created on the first onRemembered and reused after that.
     */
    private val callbackHolder by lazy {
        // Lazily create the callback
        PainterCallback(this)
    }

}
