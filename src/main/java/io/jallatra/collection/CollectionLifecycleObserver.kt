/*
 * Once registered as a lifecycle observer, it copies every lifecycle event into the view model's
 * UI state. On ON_START only, it also makes one extra call with the collection slug.
 */
package io.jallatra.collection

import app.core.MergedCalls as f4_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.update

class CollectionLifecycleObserver(val viewModel: CollectionViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // update applies the copy atomically, so a state change made at the same time is retried
        // rather than lost.
        viewModel.uiStateFlow.update {
            it.copy(lifecycleEvent = event)
        }

        // Log analytics event
        if (event == Lifecycle.Event.ON_START) {
            // ON_START fires each time the owner starts again, so this call repeats on every
            // return to the screen.
            f4_2.N0(
                viewModel.analytics,
                "viewCollection",
                "collectionId" to viewModel.collectionSlug
            )
        }
    }
}
