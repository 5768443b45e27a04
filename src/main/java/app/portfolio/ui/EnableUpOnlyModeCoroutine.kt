package app.portfolio.ui

import io.jallatra.portfolio.UpOnlyViewModel
import preferences.UserPreferencesImpl

/**
 * Stores the "up-only-mode" flag as enabled.
 */
suspend fun EnableUpOnlyModeCoroutine(model: UpOnlyViewModel) {
    (model.preferences as UserPreferencesImpl).store.set("up-only-mode", true, Boolean::class)
}
