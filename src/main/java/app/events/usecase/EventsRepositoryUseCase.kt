package app.events.usecase

/**
 * The events syncer the activity tab pages its events from, with the events seen so far.
 */
typealias EventsRepositoryUseCase = PagedActivityState
