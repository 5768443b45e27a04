/*
 * Handles the discover-badge switch by running UpdateDisplayDiscoverBadgeJob with the new value in
 * the view model's scope, so the job is cancelled when the model is cleared.
 */
package io.jallatra.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.jobs.UpdateDisplayDiscoverBadgeJob
import kotlinx.coroutines.launch

class DisplayDiscoverBadgeToggle(
    private val model: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        model.viewModelScope.launch { UpdateDisplayDiscoverBadgeJob(model, value).run() }
    }
}
