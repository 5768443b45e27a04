/*
 * Runs the remote call for a feature flag on the coroutine context the data source provides,
 * suspending the caller until it finishes.
 */
package app.remote

import app.floor.features.FeatureFlag
import app.remote.data.RemoteDataSource
import app.remote.data.context
import app.remote.data.executeRemote
import kotlinx.coroutines.withContext

class RemoteExecutor(private val source: RemoteDataSource) {
    suspend fun execute(feature: FeatureFlag) = withContext(source.context) {
        source.executeRemote(feature)
    }
}
