/*
 * Adapts a Flow of CollectionListings into a Flow of Listings. Each collection wraps the
 * downstream collector in ListingsCollector, which maps every upstream value and emits it in the
 * same coroutine.
 */
package app.collections.repository

import app.collection.data.CollectionListings
import app.market.Listing
import app.market.Listings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListingsFlow(
    private val upstream: Flow<CollectionListings>
) : Flow<Listings> {
    override suspend fun collect(collector: FlowCollector<Listings>) {
        // The flow is cold: each call to collect starts a new upstream collection, with no
        // buffering or sharing.
        upstream.collect(ListingsCollector(collector))
    }

    private class ListingsCollector(
        private val downstream: FlowCollector<Listings>
    ) : FlowCollector<CollectionListings> {
        override suspend fun emit(value: CollectionListings) {
            downstream.emit(
                Listings(
                    totalListings = value.collectionListings.totalListings,
                    listings = value.listings.map {
                        Listing(
                            id = it.id,
                            tokenId = it.tokenId,
                            tokenName = it.tokenName,
                            imageUrl = it.imageUrl,
                            price = it.price,
                            marketplace = it.marketplace,
                            marketplaceUrl = it.marketplaceUrl,
                        )
                    }
                )
            )
        }
    }

}
