/*
 * Runs one action chosen by y on the object z, cast to the type that action needs, so each
 * instance acts as a fixed entry in a small dispatch table. The actions include refreshing a
 * toolbar menu, passing on a held hover-exit event, dispatching lifecycle events, releasing
 * analytics listeners, starting an animator, launching a one-off background job, stepping a side
 * sheet's settling and syncing a dropdown's popup state.
 */
package androidx.activity

import analytics.AnalyticsCollector
import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.r1_2
import androidx.appcompat.widget.y1_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.f0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import controls.ControlsLayoutManager
import dropdown.DropdownMenuDelegate
import dropdown.EndIconDelegate
import events.EventDispatch
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import room.DatabaseTask
import room.StatementTask

class j_2(
    @JvmField val y: Int,
    @JvmField val z: Any,
) : Runnable {
    override fun run() {
        when (y) {
            1 -> (z as Toolbar).invalidateMenu()

            2 -> (z as y1_2).a()

            3 -> with(z as AndroidComposeView) {
                // The held event must be non-null and a hover exit, or this throws before the
                // event is passed to N.
                J0 = false
                val event = D0
                if (event!!.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException(
                        "The ACTION_HOVER_EXIT event was not cleared."
                    )
                }
                N(event)
            }

            4 -> with(z as f0_2) {
                // When both counts are zero in the same run, ON_PAUSE goes out before ON_STOP.
                // ON_STOP also needs A, which the pause step sets.
                if (z == 0) {
                    A = true
                    D.f(Lifecycle.Event.ON_PAUSE)
                }
                if (y == 0 && A) {
                    D.f(Lifecycle.Event.ON_STOP)
                    B = true
                }
            }

            5 -> with(z as AnalyticsCollector) {
                // The event is sent with the current time before the listeners are released, so
                // they still receive it.
                val state = currentEventTime()
                sendEvent(
                    state,
                    1028,
                    EventDispatch(5, state)
                )
                listeners.release()
            }

            6 -> with(z as androidx.media3.exoplayer.source.m_2) {
                // O.g is called with this only while j0 is false, and O must then be non-null.
                if (!j0) {
                    val callback = O
                    callback!!.g(this)
                }
            }

            7 -> (z as ControlsLayoutManager).animator.start()

            8 -> {
                val context = z as Context
                // The pool has at most one worker, no core threads and zero keep-alive, so its
                // thread ends once the unbounded queue is empty.
                val executor = ThreadPoolExecutor(
                    0, 1, 0L,
                    TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
                )
                executor.execute(r1_2(6, context))
            }

            // Fails for any value: a cast error for non-null, otherwise a null pointer error
            9 -> {
                f(z)
                throw NullPointerException()
            }

            10 -> {
                z as DatabaseTask
                throw NullPointerException()
            }

            11 -> {
                z as StatementTask
                throw NullPointerException()
            }

            12 -> androidx.work.impl.background.systemalarm.c_2.b(
                z as androidx.work.impl.background.systemalarm.c_2
            )

            14 -> with(z as SideSheetBehavior.c_2) {
                b = false
                val behavior = `this$0`

                val viewDragHelper = behavior.i
                // With no drag helper, or once it stops settling, s(a) is called only when h is 2.
                // While settling continues, a(a) runs instead.
                if (viewDragHelper == null || !viewDragHelper.continueSettling()) {
                    if (behavior.h == 2) {
                        behavior.s(a)
                    }
                } else {
                    a(a)
                }
            }

            15 -> (z as EndIconDelegate).animateIcon(true)

            16 -> with(z as DropdownMenuDelegate) {
                // Reads the popup's actual state once and stores it in both places so they agree.
                val visible = autoCompleteTextView.isPopupShowing
                setPopupShowing(visible)
                wasPopupShowing = visible
            }

            else -> VideoPreviewView.a(z as VideoPreviewView)
        }
    }
}
