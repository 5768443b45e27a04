/*
 * Turns each Unit signal into one Asset by observing the model's token and passing its first value
 * upstream.
 */
package app.collection.ui2

import app.asset.usecase.TokenDetailsSource
import asset.Asset
import io.jallatra.asset.AssetViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AssetFlowCollector(
    val upstream: FlowCollector<Asset>,
    val mapper: TokenDetailsSource,
    val model: AssetViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val flow = mapper.observeToken(model.contractAddress, model.tokenId)
        // Suspends until the token flow yields a value, then stops collecting it.
        upstream.emit(flow.first())
    }
}

// The token's contract address, under the name used above.
private val AssetViewModel.contractAddress: String get() = tokenAddress
