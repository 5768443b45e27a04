/*
 * Suspend lambda that emits a single Listings(0) into the given flow collector, then returns.
 */
package app.collection.ui

import app.market.Listings
import kotlinx.coroutines.flow.FlowCollector

class CollectionDataLambda : suspend (FlowCollector<Listings>) -> Unit {
    override suspend fun invoke(it: FlowCollector<Listings>) {
        it.emit(Listings(0))
    }
}
