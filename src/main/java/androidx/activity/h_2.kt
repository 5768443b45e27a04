/*
 * Runs one of several unrelated actions chosen by the integer y, casting the held object z to the
 * type that action expects. Both values are fixed at construction, so an instance repeats the same
 * action on the same object each time it runs, and a z of the wrong type for its y fails with a
 * cast error. The actions drop a held runnable, apply queued keyboard commands, count down a task,
 * lay out player controls, register an invalidation callback and set up notification delegation
 * once. Any code not matched earlier falls to the last branch.
 */
package androidx.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.b_2
import com.google.firebase.messaging.FirebaseMessaging
import controls.ControlsLayoutManager
import io.jallatra.R
import kotlin.jvm.internal.Ref
import room.DatabaseTask
import room.InvalidationClient
import sync.CountdownTask
import tasks.CompletedTasks
import tasks.TaskSource
import textinput.TextInputService

class h_2(
    @JvmField val y: Int,
    @JvmField val z: Any,
) : Runnable {
    override fun run() {
        when (y) {
            // Runs the stored runnable at most once, because clearing it afterwards makes a repeat
            // run do nothing.
            0 -> with(this.z as ComponentActivity.f_2) {
                z?.run()
                z = null
            }

            1 -> with(z as TextInputService) {
                pendingRunnable = null
                if (view.isFocused) {
                    val active = commandQueue
                    val startInput = Ref.ObjectRef<Boolean?>()
                    val showKeyboard = Ref.ObjectRef<Boolean?>()
                    // Folds the queue in order, so later commands override earlier ones. Ordinals
                    // 0 and 1 set both flags to true or to false, while ordinals 2 and 3 change
                    // only the keyboard flag and are ignored once ordinal 1 has set startInput to
                    // false. Example: ordinal 1 then ShowKeyboard leaves both flags false, so the
                    // keyboard is hidden and input is restarted.
                    var vis = active.size
                    if (vis > 0) {
                        val statuses = active.items
                        var i = 0
                        do {
                            val status = statuses[i] as TextInputService.Command
                            when (status.ordinal) {
                                0 -> {
                                    showKeyboard.element = true
                                    startInput.element = true
                                }

                                1 -> {
                                    showKeyboard.element = false
                                    startInput.element = false
                                }

                                2, 3 -> if (startInput.element != false) {
                                    showKeyboard.element = status == TextInputService.Command.ShowKeyboard
                                }
                            }
                        } while (++i < vis)
                    }
                    // The queue is emptied after folding so that a later run starts from no
                    // commands.
                    commandQueue.clear()

                    // A true start restarts input before the keyboard is shown or hidden, and a
                    // false start restarts only afterwards. A null flag skips its step entirely,
                    // so a null keyboard flag makes no show or hide call.
                    if (startInput.element == true) inputMethods.restartInput()
                    (showKeyboard.element)?.also {
                        if (it) inputMethods.showSoftInput()
                        else inputMethods.hideSoftInput()
                    }
                    if (startInput.element == false) inputMethods.restartInput()
                } else {
                    // Without focus, queued commands are discarded without being applied.
                    commandQueue.clear()
                }
            }

            // Counts down once; a count below zero records an error, reaching zero finishes the task
            2 -> with(z as CountdownTask) {
                synchronized(lock) {
                    // This return leaves run() entirely, so a finished task ignores further
                    // countdowns.
                    if (done) return
                    pendingCount -= 1L
                    // Example: a count of 1 drops to 0 and finishes the task; if done is still
                    // false, an extra run takes it to -1 and records an IllegalStateException
                    // instead.
                    if (pendingCount < 0L) {
                        val failure = IllegalStateException()
                        synchronized(lock) {
                            error = failure
                        }
                    } else if (pendingCount == 0L) {
                        finish()
                    }
                }
            }

            3 -> (z as b_2).f(false)

            4 -> with(z as ControlsLayoutManager) {
                // The background shows only in minimal mode, and INVISIBLE keeps its layout space
                // otherwise.
                backgroundView?.visibility = if (minimalMode) View.VISIBLE else View.INVISIBLE
                timeBar?.also {
                    // The bottom margin is this resource dimension normally and 0 in minimal mode.
                    // Reassigning layoutParams makes the view apply the new margin.
                    var offset = controlView.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (it.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                        if (minimalMode) offset = 0
                        bottomMargin = offset
                        it.layoutParams = this
                    }
                    // Scrubber state of the time bar depends on the layout mode
                    if (it is b_2) when {
                        // Each acting branch first cancels f0 if it has started, then sets h0 and
                        // g0 and invalidates it.y. When uxState is 3, the bar is left untouched.
                        minimalMode -> {
                            val scaling = it.f0
                            if (scaling.isStarted) scaling.cancel()
                            it.h0 = true
                            it.g0 = 0.0f
                            it.invalidate(it.y)
                        }

                        uxState == 1 -> {
                            val scaling = it.f0
                            if (scaling.isStarted) scaling.cancel()
                            it.h0 = false
                            it.g0 = 0.0f
                            it.invalidate(it.y)
                        }

                        uxState == 3 -> {}

                        else -> {
                            val scaling = it.f0
                            if (scaling.isStarted) scaling.cancel()
                            it.h0 = false
                            it.g0 = 1.0f
                            it.invalidate(it.y)
                        }
                    }
                }
                // A button goes INVISIBLE only in minimal mode and only when
                // shouldHideInMinimalMode accepts it; every other case makes it VISIBLE again.
                shownButtons.forEach {
                    it.visibility =
                        if (minimalMode && ControlsLayoutManager.shouldHideInMinimalMode(it)) View.INVISIBLE
                        else View.VISIBLE
                }
            }

            5 -> with(z as InvalidationClient) {
                try {
                    // Nothing happens while service is null. The observer is added only after
                    // registration returns, so a RemoteException leaves it unadded and is logged
                    // rather than thrown.
                    service?.also {
                        clientId = it.registerCallback(callback, name)
                        tracker.addObserver(observer)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }

            6 -> {
                z as DatabaseTask
                throw NullPointerException()
            }

            8 -> (z as com.google.android.material.timepicker.c_2).r()

            else -> with((z as FirebaseMessaging).d) {
                // Falls back to the context itself when applicationContext is null.
                val alreadyInitialized: Boolean = (applicationContext ?: this).getSharedPreferences(
                        "com.google.firebase.messaging",
                        Context.MODE_PRIVATE
                    )
                    .getBoolean("proxy_notification_initialized", false)
                // Setup proceeds only when the preference flag is unset or false.
                if (!alreadyInitialized) {
                    // Defaults to true when the package manager, the application info or the
                    // meta-data key is missing, or when the package is not found; otherwise it
                    // takes the manifest's boolean.
                    val shouldDelegateMessageHandling: Boolean =
                        try {
                            val packageManager = applicationContext.packageManager
                            if (packageManager != null) {
                                val applicationInfo = packageManager.getApplicationInfo(
                                    applicationContext.packageName, PackageManager.GET_META_DATA
                                )
                                if (applicationInfo != null
                                    && applicationInfo.metaData != null
                                    && applicationInfo.metaData.containsKey(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                                ) {
                                    applicationInfo.metaData.getBoolean(
                                        "firebase_messaging_notification_delegation_enabled"
                                    )
                                } else { true }
                            } else { true }
                        } catch (_: PackageManager.NameNotFoundException) { true }

                    // Below API 29 only a completed task is made; from 29 on, t_2 runs with the
                    // delegation flag and a new task source.
                    if (Build.VERSION.SDK_INT < 29) {
                        CompletedTasks.of(null)
                    } else {
                        val event = TaskSource<Void>()
                        com.google.firebase.messaging.t_2(this, shouldDelegateMessageHandling, event).run()
                    }
                }
            }
        }
    }
}
