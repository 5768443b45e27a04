/*
 * Handles the hide-spam switch by launching UpdateHideSpamJob in the view model's scope and
 * passing that coroutine's scope to run.
 */
package io.jallatra.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.jobs.UpdateHideSpamJob
import kotlinx.coroutines.launch

class HideSpamToggle(
    private val model: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        model.viewModelScope.launch { UpdateHideSpamJob(model, value).run(this) }
    }
}
