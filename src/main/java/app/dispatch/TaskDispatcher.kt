/*
 * Packs many small deferred callbacks into one Runnable, where run picks a branch by kind and
 * casts target and args to that branch's types. The branches forward media events and decoder
 * counters to listeners, swap in a new surface, start or cancel a work future, finish a scheduled
 * job, complete a future from a Callable and fill result holders from messaging calls. Kind
 * numbers here are independent of StrictTaskDispatcher, so the same value means different work in
 * each class.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.activity.k_2
import androidx.media3.common.y_2
import androidx.media3.exoplayer.source.i_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.o_2
import concurrent.TaskFuture
import content.ContentFlowSource
import futures.BaseFuture
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.concurrent.Callable
import player.DecoderStats
import player.MediaSourceRegistry
import query.QueryHandler
import settable.AbstractTask
import settable.SettableTask
import surface.SurfaceHost
import tasks.ResultHolder
import worker.WorkRunner

/** Runs one of several deferred actions, chosen by [kind], on [target] with [args]. */
class TaskDispatcher(target: Any?, kind: Int, args: Any?) : Runnable {
  val target: Any? = target

  val args: Any? = args

  /**
   * Values outside 1 to 13, including 0, fall through to the overlay presenter branch.
   */
  val kind: Int = kind

  override fun run() {
    when (kind) {
      1 -> {
        val listener = target as MediaSourceRegistry.ForwardingListener
        val pair = args as Pair<*, *>
        // The pair's first element is passed as the Int index and its second as the period
        // identifier; a null first element fails the cast.
        listener.outer.eventListener.onPeriodEvent(pair.first as Int, pair.second as i_2.b_2)
      }
      2 -> {
        val dispatcher = target as androidx.media3.exoplayer.audio.a_2.a_3
        val counters = args as DecoderStats
        dispatcher.b.j(counters)
      }
      3 -> {
        val session = target as androidx.media3.exoplayer.drm.b_2.a_2
        (args as androidx.media3.exoplayer.drm.b_2).m0(session.a, session.b)
      }
      4 -> {
        k_2.f(target)
        throw NullPointerException()
      }
      5 -> {
        val holder = target as ContentFlowSource.Holder
        val size = args as y_2
        holder.listener.onSizeChanged(size)
      }
      6 -> {
        val host = target as SurfaceHost
        val texture = args as SurfaceTexture
        val oldTexture = host.surfaceTexture
        val oldSurface = host.surface
        // The new Surface is stored on the host and announced to every listener before the old
        // texture and surface are released, so listeners switch over before the previous objects
        // are freed.
        val surface = Surface(texture)
        host.surfaceTexture = texture
        host.surface = surface
        for (listener in host.listeners) {
          listener.onSurfaceCreated(surface)
        }
        oldTexture?.release()
        oldSurface?.release()
      }
      7 -> {
        target as QueryHandler
        args as String
        throw NullPointerException()
      }
      8 -> {
        val runner = target as WorkRunner
        val future = args as SettableTask<Any?>
        // When the runner's result already holds a Cancelled value, the outer future is cancelled
        // instead of starting work.
        if (runner.result.value !is AbstractTask.Cancelled) {
          future.setFuture(runner.worker.startWork())
        } else {
          future.cancel(true)
        }
      }
      9 -> {
        val service = target as JobInfoSchedulerService
        val parameters = args as JobParameters
        // Passing false tells the job scheduler that the job does not need to be rescheduled.
        service.jobFinished(parameters, false)
      }
      10 -> {
        val callable = target as Callable<*>
        val completer = args as TaskFuture.Completer<*>
        // A failure from call is passed to the completer and then swallowed, so the executing
        // thread does not see it.
        try {
          val result = callable.call()
          val future = (completer as TaskFuture.FutureCompleter).outer
          // A null result is stored as the sentinel value so the future still completes
          val value = result ?: BaseFuture.NULL_VALUE
          // casValue succeeds only while the future holds no value, so a result that loses to an
          // earlier completion or cancellation is discarded rather than overwriting it.
          if (BaseFuture.ATOMIC.casValue(future, null, value)) {
            BaseFuture.complete(future)
          }
        } catch (e: Exception) {
          (completer as TaskFuture.FutureCompleter).fail(e)
        }
      }
      11 -> {
        val messaging = target as FirebaseMessaging
        val holder = args as ResultHolder<Any?>
        try {
          // Any exception from a() is stored on the holder's task instead of leaving the runnable.
          holder.setResult(messaging.a())
        } catch (e: Exception) {
          holder.task.setException(e)
        }
      }
      12 -> {
        val source = target as o_2
        val holder = args as ResultHolder<Any?>
        try {
          // Follows the same pattern as the messaging branch, using the value from b().
          holder.setResult(source.b())
        } catch (e: Exception) {
          holder.task.setException(e)
        }
      }
      13 -> HelpCenterWebViewInterface.b(target as HelpCenterWebViewInterface, args as MutableMap<String, String>)
      else -> OverlayPresenter.a(target as OverlayPresenter, args as View)
    }
  }
}
