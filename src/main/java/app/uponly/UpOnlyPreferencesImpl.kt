package app.uponly

import preferences.HiddenCollectionsStore

/**
 * The app preferences the up-only intro flag is stored in.
 */
typealias UpOnlyPreferencesImpl = HiddenCollectionsStore
