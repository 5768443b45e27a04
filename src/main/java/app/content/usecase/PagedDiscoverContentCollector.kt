package app.content.usecase

import kotlinx.coroutines.flow.FlowCollector

class PagedDiscoverContentCollector(
    private val useCase: PagedDiscoverContentUseCase
) {

    /**
     * Emits exactly one value: the username from the use case's user repository.
     */
    suspend fun collect(emit: FlowCollector<String>) {
        emit.emit(useCase.userRepository.fetchUsername())
    }
}
