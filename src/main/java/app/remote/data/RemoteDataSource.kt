package app.remote.data

import featureflags.FeatureFlags
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import ni.FeatureDefinition

/**
 * The feature toggles the server sent with the configuration, read by [app.remote.RemoteExecutor].
 */
typealias RemoteDataSource = FeatureFlags

/** Toggles are read from the DataStore, so the reads run on the IO dispatcher. */
val RemoteDataSource.context: CoroutineContext get() = Dispatchers.IO

/** Whether [feature] is on now; its default until the server has sent it. */
suspend fun RemoteDataSource.executeRemote(feature: FeatureDefinition): Boolean = observeFlag(feature).first()
