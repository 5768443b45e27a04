/*
 * Holds listeners to notify when a ViewModel is cleared. close runs on the main thread only and
 * calls onCleared on each stored entry.
 */
package app.viewmodel.hilt;

import android.os.Looper;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelCloseables implements AutoCloseable {
	/**
	 * Static and volatile, so the main thread looked up by the first close is shared by every
	 * instance and visible across threads.
	 */
	private static volatile Thread mainThread;
	public final HashSet closeables;

	public ViewModelCloseables() {
		this.closeables = new HashSet();
	}

	public final void close() {
		// Remember the main thread on first use, then reject calls from any other thread
		if (mainThread == null) {
			mainThread = Looper.getMainLooper().getThread();
		}
		if (Thread.currentThread() != mainThread) {
			throw new IllegalStateException("Must be called on the Main thread.");
		}
		// Each entry is cast to OnClearedListener; an entry of any other type makes this cast
		// throw a ClassCastException. The HashSet gives no particular order of notification.
		Iterator it = this.closeables.iterator();
		while (it.hasNext()) {
			((RetainedLifecycle.OnClearedListener) it.next()).onCleared();
		}
	}
}
