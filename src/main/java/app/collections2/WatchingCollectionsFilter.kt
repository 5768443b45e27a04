package app.collections2

import app.market.Collection as Collection2
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the collections that are being watched.
public class WatchingCollectionsFilter<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    /**
     * Every value is passed on, even when nothing is watched, so an empty list still reaches
     * upstream.
     */
    override suspend fun emit(value: T) {
        // Values must be a List of Collection2, and anything else throws ClassCastException here.
        val colls = (value as List<Collection2>)
            .filter { it.isWatching }
        upstream.emit(colls as T)
    }
}
