/*
 * Handles the total-value switch by launching UpdateDisplayTotalValueJob in the view model's scope
 * and passing that coroutine's scope to run.
 */
package io.jallatra.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.jobs.UpdateDisplayTotalValueJob
import kotlinx.coroutines.launch

class DisplayTotalValueToggle(
    private val model: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        model.viewModelScope.launch { UpdateDisplayTotalValueJob(model, value).run(this) }
    }
}
