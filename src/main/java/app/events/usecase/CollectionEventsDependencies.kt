package app.events.usecase

/**
 * The events syncer and mapper a collection screen fetches its activity with.
 */
typealias CollectionEventsDependencies = GetCollectionEventsUseCase
