/*
 * Turns on up-only mode by writing true under the "up-only-mode" key directly into the store
 * behind the view model's preferences. The cast throws if preferences is any other implementation.
 */
package app.portfolio.ui

import io.jallatra.portfolio.UpOnlyViewModel
import app.preferences.PreferenceStore
import kotlin.reflect.KClass
import preferences.UserPreferencesImpl

private suspend fun <T : Any> PreferenceStore.set(key: String, value: T, type: KClass<T>) = put(key, value, type)

/**
 * Stores the "up-only-mode" flag as enabled.
 */
suspend fun EnableUpOnlyModeCoroutine(model: UpOnlyViewModel) {
    (model.preferences as UserPreferencesImpl).store.set("up-only-mode", true, Boolean::class)
}
