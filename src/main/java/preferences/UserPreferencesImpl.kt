package preferences

/**
 * The app preferences the up-only mode is stored in.
 */
typealias UserPreferencesImpl = HiddenCollectionsStore
