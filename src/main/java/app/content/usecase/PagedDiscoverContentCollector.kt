package app.content.usecase

import kotlinx.coroutines.flow.FlowCollector

class PagedDiscoverContentCollector(
    private val useCase: PagedDiscoverContentUseCase
) {

    /**
     * Emits exactly one value: the install id from the use case's user repository, the id likes
     * are sent with.
     */
    suspend fun collect(emit: FlowCollector<String>) {
        emit.emit(useCase.userRepository.getUserId())
    }
}
