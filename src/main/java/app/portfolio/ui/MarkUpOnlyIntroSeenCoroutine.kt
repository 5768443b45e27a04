/*
 * Stores true under the up-only intro key, reaching the store by casting preferences to
 * UpOnlyPreferencesImpl.
 */
package app.portfolio.ui

import app.uponly.UpOnlyPreferencesImpl
import io.jallatra.portfolio.UpOnlyViewModel

internal suspend fun markUpOnlyIntroSeenCoroutine(viewModel: UpOnlyViewModel) {
    (viewModel.preferences as UpOnlyPreferencesImpl).store.put("up-only-intro-seen", true, Boolean::class)
}
