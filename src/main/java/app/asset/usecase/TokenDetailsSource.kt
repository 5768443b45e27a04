/*
 * Exposes a token's details as a Flow of Asset by passing the contract address and token id to
 * openSession.
 */
package app.asset.usecase

import app.remote2.RemoteDataSource
import asset.Asset
import kotlinx.coroutines.flow.Flow

class TokenDetailsSource(private val repository: RemoteDataSource) {
    fun observeToken(contractAddress: String, tokenId: String): Flow<Asset> {
        return repository.openSession(contractAddress, tokenId)
    }
}
