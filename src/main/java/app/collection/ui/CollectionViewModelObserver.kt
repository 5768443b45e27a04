/*
 * Starts or stops syncing on the view model based on the selected tab and the lifecycle. The tab
 * flow is combined with lifecycle events that are limited to ON_START and ON_STOP and have repeats
 * removed. Each combined pair goes to a handler. It either launches syncTokensAndEventsWhileActive
 * in viewModelScope and stores the job in syncJob, or it calls clearSyncing. observe keeps
 * suspending while its source flows stay active, so callers run it in a coroutine.
 */
package app.collection.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import io.jallatra.collection.CollectionTab
import io.jallatra.collection.CollectionTab.ActivityTab
import io.jallatra.collection.CollectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CollectionViewModelObserver(
    private val model: CollectionViewModel
) {
    suspend fun observe() {
        // combine emits nothing until both flows have emitted once. After that, a change in either
        // flow emits a new pair with the latest value of the other.
        combine(
            model.tabsFlow,
            model.lifecycleFlow.filterAllowedValues().distinctUntilChanged()
        ) { tab, event ->
            tab to event
        }.collect(collector = { (tab, event) ->
            LifecycleEventHandler(model, tab, event).handle()
        })
    }

    private class LifecycleEventHandler(
        private val model: CollectionViewModel,
        private val state: CollectionTab,
        val event: Lifecycle.Event
    ) {
        fun handle() {
            // Sync only runs while the activity tab is selected and the screen is started
            if (state is ActivityTab && event == Lifecycle.Event.ON_START) {
                model.syncJob = model.viewModelScope.launch {
                    model.syncTokensAndEventsWhileActive(15000L)
                }
            } else {
                // Any other tab, or an ON_STOP on the activity tab, takes this branch. For
                // example, switching to another tab while the screen is started clears syncing.
                model.clearSyncing()
            }
        }
    }

    private fun Flow<Lifecycle.Event>.filterAllowedValues(): Flow<Lifecycle.Event> {
        // The wrapping collector forwards only ON_START and ON_STOP. Because ON_RESUME and
        // ON_PAUSE are dropped here, distinctUntilChanged sees start and stop strictly
        // alternating.
        class LifecycleEventFilter(
            private val delegate: FlowCollector<Lifecycle.Event>
        ) : FlowCollector<Lifecycle.Event> {
            override suspend fun emit(value: Lifecycle.Event) {
                when (value) {
                    Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP -> delegate.emit(value)
                    else -> Unit
                }
            }
        }

        val source = this
        // The returned flow is cold: each collect collects the source again through a new filter.
        return object : Flow<Lifecycle.Event> {
            override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
                source.collect(LifecycleEventFilter(collector))
            }
        }
    }
}
