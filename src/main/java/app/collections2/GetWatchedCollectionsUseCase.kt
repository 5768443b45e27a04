package app.collections2

/** The watched-collections use case under the name the view model factory builds it by. */
typealias GetWatchedCollectionsUseCase = GetWatchingCollectionsUseCase
