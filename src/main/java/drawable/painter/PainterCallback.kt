package drawable.painter

import android.graphics.drawable.Drawable

/**
 * The callback from the [Drawable] which is used by [DrawablePainter] to trigger
 * redraws and to update its intrinsic size.
 */
internal class PainterCallback(
    private val owner: DrawablePainter
) : Drawable.Callback {

    /**
     * Bumping the tick alone redraws at the old size, so the intrinsic size is re-read on every
     * invalidation.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        // Bumping the tick forces the painter to redraw
        owner.alpha.value += 1
        owner.intrinsicSizeState.value = DrawableUtils.intrinsicSize(owner.drawable)
    }

    override fun scheduleDrawable(drawable: Drawable, what: Runnable, time: Long) {
        // Drawables pass time on the uptime clock, which postAtTime expects, so frames fire on the
        // main thread.
        DrawableUtils.mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(drawable: Drawable, what: Runnable) {
        // Removes every pending post of this runnable from the main handler.
        DrawableUtils.mainHandler.value.removeCallbacks(what)
    }

}
