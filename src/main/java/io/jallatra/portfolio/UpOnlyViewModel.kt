package io.jallatra.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portfolio.ui.EnableUpOnlyModeCoroutine
import app.portfolio.ui.markUpOnlyIntroSeenCoroutine
import app.preferences.PreferenceStore
import kotlinx.coroutines.launch
import preferences.HiddenCollectionsStore

/**
 * Backs the "Up only" intro sheet: records that the intro was seen and turns the mode on. Both
 * writes go to the app preferences and run in viewModelScope.
 */
class UpOnlyViewModel(
    preferenceStore: PreferenceStore,
) : ViewModel() {

    val preferences = HiddenCollectionsStore(preferenceStore)

    fun markUpOnlyIntroSeen() {
        viewModelScope.launch { markUpOnlyIntroSeenCoroutine(this@UpOnlyViewModel) }
    }

    fun enableUpOnlyMode() {
        viewModelScope.launch { EnableUpOnlyModeCoroutine(this@UpOnlyViewModel) }
    }
}
