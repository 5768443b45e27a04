package app.collections2

/** The hidden-collections use case under the name the view model factory builds it by. */
typealias HiddenCollectionsUseCaseDeps = GetHiddenCollectionsUseCase
