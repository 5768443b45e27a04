package io.jallatra.collection

/**
 * Runs the given callback when invoked from a coroutine.
 */
class CollectionContentAction(
    val onClick: () -> Unit,
) {
    /**
     * As a suspend operator it is called as action() from a coroutine. onClick itself never
     * suspends.
     */
    suspend operator fun invoke() = onClick()
}
