package app.viewmodel.hilt;

import android.os.Looper;

import androidx.activity.s_2;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewModelCloseables implements ke.a_2 {
	public final HashSet closeables;

	public ViewModelCloseables() {
		this.closeables = new HashSet();
	}

	public final void close() {
		// Remember the main thread on first use, then reject calls from any other thread
		if (s_2.A == null) {
			s_2.A = Looper.getMainLooper().getThread();
		}
		if (Thread.currentThread() != s_2.A) {
			throw new IllegalStateException("Must be called on the Main thread.");
		}
		// A call from the wrong thread throws before any closeable runs. HashSet iteration gives
		// the closeables no fixed order.
		Iterator it = this.closeables.iterator();
		while (it.hasNext()) {
			((qe.a_2) it.next()).a();
		}
	}
}
