package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Work the settings view model launches for as long as it lives: launch(block = job) runs [run] in
 * the launched coroutine's scope.
 */
interface Job : suspend (CoroutineScope) -> Unit {

    suspend fun run(scope: CoroutineScope)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
