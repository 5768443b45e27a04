package app.home

/**
 * The tabs of the home shell; the bottom bar shows only on their routes.
 */
typealias HomeTab = RootScreen
