/*
 * Implements a single Runnable whose run method switches on an integer kind and casts the untyped
 * target and args to whatever that branch needs, so one class can carry many unrelated callbacks
 * to another thread or executor. The branches cover rethrowing a fragment policy violation,
 * reporting a network type, applying a player playback update once acknowledged, delivering a
 * queued player message, applying a seek map, fanning out to listeners, wiring a worker's future,
 * setting up thread priority and reporting task failure to a completer. A kind paired with the
 * wrong target or args fails only at run time, as a cast exception.
 */
package app.dispatch

import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.ViewGroup
import androidx.activity.k_2
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.t_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.n_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import async.ListenableResult
import callbacks.StateCallback
import concurrent.PriorityThreadFactory
import concurrent.TaskFuture
import content.ContentFlowSource
import events.Event
import events.EventHandler
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.Arrays
import listeners.ListenerHolder
import player.CombinedTimeline
import player.DecoderStats
import player.PlayerImpl
import player.PlayerInternal
import player.QueuedMessage
import seek.HomeTab
import settable.SettableTask
import util.Checks
import util.Logger
import util.NetworkObserver

/** Runs one of several deferred actions, chosen by [kind], on [target] with [args]. */
class StrictTaskDispatcher(target: Any?, kind: Int, args: Any?) : Runnable {
  /**
   * Receiver of the selected action, whose type depends on kind; for kind 8 it is the name string
   * rather than a holder.
   */
  val target: Any? = target

  /**
   * Second operand, cast to the payload or listener for most kinds; for kind 8 it is the holder
   * instead.
   */
  val args: Any? = args

  /**
   * Chooses the branch in run; any value outside 0 to 14 falls through to the overlay presenter
   * branch.
   */
  val kind: Int = kind

  override fun run() {
    when (kind) {
      0 -> {
        // A null name is allowed and is concatenated into the log message as the text null.
        val fragmentName = target as String?
        val violation = args as Violation
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
        // Rethrowing after logging is what makes the penalty fatal for the thread running this
        // task.
        throw violation
      }
      1 -> {
        val observer = target as NetworkObserver
        val listener = args as NetworkObserver.Listener
        // The network type is read under the observer's lock, but the listener is called after the
        // lock is released, so listener code does not run while holding it.
        val networkType = synchronized(observer.lock) { observer.networkType }
        listener.onNetworkTypeChanged(networkType)
      }
      2 -> {
        val player = target as PlayerImpl
        val update = args as PlayerInternal.PlaybackUpdate
        // Each update states how many pending operations it acknowledges; with 3 pending and an
        // update acknowledging 2, remaining becomes 1 and the state is not applied yet.
        player.pendingAcks -= update.acks
        val remaining = player.pendingAcks
        // The discontinuity and play reason are recorded even when the update is held back, so a
        // later update that brings the count to zero still reports them.
        if (update.hasDiscontinuity) {
          player.pendingReason = update.discontinuityReason
          player.hasPendingDiscontinuity = true
        }
        if (update.hasPlayReason) {
          player.pendingPlayReason = update.playReason
        }
        // The update is applied only once every pending operation has been acknowledged
        if (remaining == 0) {
          val timeline = update.state.timeline
          if (!player.playbackState.timeline.p() && timeline.p()) {
            player.maskingIndex = -1
            player.maskingPositionMs = 0L
          }
          if (!timeline.p()) {
            // The new timeline must be a CombinedTimeline with one child per source snapshot;
            // checkState fails otherwise, and each snapshot then takes the child at its own index.
            val list = Arrays.asList(*(timeline as CombinedTimeline).timelines)
            Checks.checkState(list.size == player.sourceSnapshots.size)
            for (i in list.indices) {
              (player.sourceSnapshots.get(i) as PlayerImpl.SourceSnapshot).timeline = list[i] as t_2
            }
          }
          // Starts with the same sentinel time used in the no-discontinuity branch; the pending
          // branch below may clear the flag or compute a real position.
          var positionDiscontinuity = true
          var discontinuityPositionUs = -9223372036854775807L
          if (player.hasPendingDiscontinuity) {
            // A pending discontinuity is dropped when the new state stays on the same period key
            // at exactly the current position.
            if (update.state.periodKey == player.playbackState.periodKey && update.state.startPositionUs == player.playbackState.positionUs) {
              positionDiscontinuity = false
            }
            if (positionDiscontinuity) {
              // For a non-ad period when p() is false, the period's C offset, filled into the
              // scratch period by g, is added to the start; for example, a start of 5000 with C of
              // 2000 reports 7000.
              if (!timeline.p() && !update.state.periodKey.isAd()) {
                val state = update.state
                val key = state.periodKey
                val startPositionUs = state.startPositionUs
                val uid = key.uid
                val period = player.scratchPeriod
                timeline.g(uid, period)
                discontinuityPositionUs = startPositionUs + period.C
              } else {
                discontinuityPositionUs = update.state.startPositionUs
              }
            }
          } else {
            discontinuityPositionUs = -9223372036854775807L
            positionDiscontinuity = false
          }
          // Cleared here so the next applied update starts with no carried-over discontinuity.
          player.hasPendingDiscontinuity = false
          player.updatePlaybackState(update.state, 1, player.pendingPlayReason, false, positionDiscontinuity, player.pendingReason, discontinuityPositionUs, -1, false)
        }
      }
      3 -> {
        target as PlayerInternal
        val message = args as QueuedMessage
        try {
          // Entering and leaving the message's monitor before delivery orders this thread after
          // any earlier writer that held that monitor.
          synchronized(message) {}
          try {
            message.target.handleMessage(message.type, message.payload)
          } finally {
            // The message is marked processed in finally, so this happens even when the handler
            // throws.
            message.markProcessed(true)
          }
        } catch (e: ExoPlaybackException) {
          Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          throw RuntimeException(e)
        }
      }
      4 -> {
        val session = target as androidx.media3.exoplayer.drm.b_2.a_2
        (args as androidx.media3.exoplayer.drm.b_2).W(session.a, session.b)
      }
      5 -> {
        val period = target as androidx.media3.exoplayer.source.m_2
        val seekMap = args as HomeTab
        period.W = if (period.P == null) seekMap else HomeTab.Unseekable(-9223372036854775807L)
        period.X = seekMap.durationUs()
        var unknownLength = false
        if (!period.d0 && seekMap.durationUs() == -9223372036854775807L) {
          unknownLength = true
        }
        period.Y = unknownLength
        period.Z = if (unknownLength) 7 else 1
        val durationUs = period.X
        // Seekability comes from the incoming seek map, not from W, so it is reported even when W
        // was replaced by the unseekable map.
        val seekable = seekMap.isSeekable()
        val isLive = period.Y
        (period.E as n_2).u(seekable, isLive, durationUs)
        if (!period.T) {
          period.w()
        }
      }
      6 -> {
        k_2.f(target)
        throw NullPointerException()
      }
      7 -> {
        val holder = target as ContentFlowSource.Holder
        val counters = args as DecoderStats
        holder.listener.onCountersReported(counters)
      }
      8 -> {
        val holder = args as ContentFlowSource.Holder
        val name = target as String?
        holder.listener.onNameReported(name)
      }
      9 -> {
        // holder.current is read afresh for each listener, so a change made by one callback is
        // visible to the next; a listener that is not a StateCallback throws partway through the
        // loop.
        val listeners = target as List<*>
        val holder = args as ListenerHolder
        for (listener in listeners) {
          (listener as StateCallback).onChanged(holder.current)
        }
      }
      10 -> {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = args as ListenableResult<androidx.work.c_2.a_2>
        // Under the worker's D lock, a set E flag completes F with the value from b_2() and
        // ignores innerFuture; otherwise F follows innerFuture.
        synchronized(worker.D) {
          if (worker.E) {
            val future: SettableTask<androidx.work.c_2.a_2> = worker.F
            future.set(androidx.work.c_2.a_2.b_2())
          } else {
            worker.F.setFuture(innerFuture)
          }
        }
      }
      11 -> {
        val entry = target as Map.Entry<*, *>
        val event = args as Event
        (entry.key as EventHandler<Any?>).handle(event)
      }
      12 -> {
        val factory = target as PriorityThreadFactory
        val runnable = args as Runnable
        // The priority and, if present, the strict-mode policy are applied to the current thread
        // before the wrapped runnable, so everything it runs inherits them; a null policy leaves
        // the existing policy in place.
        Process.setThreadPriority(factory.threadPriority)
        val policy = factory.threadPolicy
        if (policy != null) {
          StrictMode.setThreadPolicy(policy)
        }
        runnable.run()
      }
      13 -> {
        val task = target as Runnable
        val completer = args as TaskFuture.Completer<*>
        // Any exception is passed to the completer and then rethrown, so both the future and the
        // executing thread see the failure.
        try {
          task.run()
        } catch (e: Exception) {
          (completer as TaskFuture.FutureCompleter).fail(e)
          throw e
        }
      }
      14 -> HelpCenterWebViewInterface.a(target as HelpCenterWebViewInterface, args as MutableMap<String, String>)
      else -> OverlayPresenter.d(target as OverlayPresenter, args as ViewGroup)
    }
  }

  /**
   * Builds kind 8 with the string as target and the holder as args, matching that branch's casts.
   */
  constructor(holder: ContentFlowSource.Holder, utils: String) : this(utils, 8, holder)
}
