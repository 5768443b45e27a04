package account.username

import kotlinx.coroutines.CancellationException

/**
 * Like runCatching, but a cancellation is rethrown instead of being caught as a failure.
 */
internal inline fun <T> runCatchingUnlessCancelled(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}
