package app.content.usecase

import kotlinx.coroutines.flow.FlowCollector

/** Emits the install id of the current user. */
class PagedCollectionInstallIdLambda(private val useCase: PagedCollectionContentUseCase) {
    /**
     * Emits exactly one value per call, the id from getUserId.
     */
    suspend operator fun invoke(collector: FlowCollector<String>) = useCase.userRepository.getUserId()
        .let { collector.emit(it) }
}
