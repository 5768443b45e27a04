package app.collections2

/** The owned-collections use case under the name the view model factory builds it by. */
typealias OwnedCollectionsUseCaseDeps = GetOwnedCollectionsUseCase
