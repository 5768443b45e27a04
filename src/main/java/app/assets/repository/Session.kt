package app.assets.repository

import app.asset.mapping.toDetails
import app.asset.model.AssetAndRelations
import asset.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored token as the domain [Asset], emitted again whenever its row, traits or wallets change.
 */
typealias Session = Flow<Asset>

/**
 * Maps each stored [AssetAndRelations] of [source] to an [Asset]; a token not stored yet emits
 * nothing.
 */
class DiscoverItem(private val source: Flow<*>) : Flow<Asset> {
    override suspend fun collect(collector: FlowCollector<Asset>) {
        source.collect { value ->
            if (value is AssetAndRelations) collector.emit(value.toDetails())
        }
    }
}
