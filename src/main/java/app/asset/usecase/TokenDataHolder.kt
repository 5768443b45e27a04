/*
 * Wraps a remote data source in a public property and does nothing else.
 */
package app.asset.usecase

import app.remote2.RemoteDataSource

class TokenDataHolder(val repository: RemoteDataSource) {
}
