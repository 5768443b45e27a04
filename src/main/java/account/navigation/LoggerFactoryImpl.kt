package account.navigation

import java.util.concurrent.LinkedBlockingQueue
import lr.ILoggerFactory
import lr.Logger
import nr.SubstituteLogger

/**
 * Implementation of [ILoggerFactory] which always returns
 * [SubstituteLogger] instances.
 */
class LoggerFactoryImpl : ILoggerFactory {

    /**
     * Read only when a logger is first created, so later changes affect new loggers only.
     */
    var postInitializationEnabled: Boolean = false
    val loggerMap: HashMap<String?, SubstituteLogger> = HashMap()
    val loggingEventQueue: LinkedBlockingQueue<Any> =
        LinkedBlockingQueue<Any>()

    /**
     * Synchronized because the map is a plain HashMap. Repeated names, including null, return the
     * same logger.
     */
    @Synchronized
    override fun getLogger(name: String?): Logger = loggerMap.getOrPut(name) {
        SubstituteLogger(
            name,
            loggingEventQueue.uncheckedCast(),
            postInitializationEnabled,
        ).also { loggerMap[name] = it }
    }
}

// The shared queue is handed to each logger as the event queue type it expects.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T
