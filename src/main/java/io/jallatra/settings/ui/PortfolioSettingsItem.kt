/*
 * Adds the portfolio section to a lazy list as one item: a title and five checkboxes. Each
 * checkbox reads its checked value from the UiState and sends changes to a toggle built on the
 * view model. Privacy mode overrides the wallet-balances box: while privacy mode is on, that box
 * is shown unchecked and is disabled. The file's private LabeledCheckbox passes baseline on as
 * enabled and warningText on as supportingText. Two private properties read UserSettings fields
 * under the names this section uses.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.settings.ui.SettingsViewModel.UiState
import io.jallatra.ui.widget.LabeledCheckbox
import settings.DisplayMode

/**
 * Example: with privacyModeEnabled true and displayWalletBalances true, the wallet-balances box is
 * drawn unchecked and disabled. Turning privacy off shows it checked and enabled again.
 */
internal fun LazyListScope.portfolioSettingsItem(
  viewModel: SettingsViewModel,
  state: State<UiState>,
) =
  item {
    Column {
      sectionTitle(
        stringResource(R.string.settings_header_portfolio),
        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
      )

      // PRIVACY MODE
      LabeledCheckbox(
        stringResource(R.string.settings_privacy_mode),
        state.value.privacyModeEnabled,
        PrivacyModeToggle(viewModel),
      )

      // WALLET BALANCES
      LabeledCheckbox(
        stringResource(R.string.settings_wallet_balances),
        state.value.displayWalletBalances && !state.value.privacyModeEnabled,
        DisplayWalletBalancesToggle(viewModel),
        baseline = !state.value.privacyModeEnabled,
      )

      // HIDE SPAM
      LabeledCheckbox(
        stringResource(R.string.settings_hide_spam),
        state.value.userSettings.hideSpam,
        HideSpamToggle(viewModel),
      )

      // DISPLAY TOTAL VALUE
      val displayTotalValue = state.value.userSettings.displayMode == DisplayMode.TOTAL
      // The box is checked only for DisplayMode.TOTAL, and its supporting line always shows text.
      // It uses the enabled text when checked and the disabled text otherwise.
      LabeledCheckbox(
        stringResource(R.string.settings_display_total_value),
        displayTotalValue,
        DisplayTotalValueToggle(viewModel),
        warningText =
          if (displayTotalValue) {
            stringResource(R.string.settings_total_value_enabled)
          } else {
            stringResource(R.string.settings_total_value_disabled)
          },
      )

      // DISCOVER BADGE
      LabeledCheckbox(
        stringResource(R.string.settings_display_discover_badge),
        state.value.displayDiscoverBadge,
        DisplayDiscoverBadgeToggle(viewModel),
      )
    }
  }

/** The settings checkbox, by the names this section gives its extra arguments. */
@androidx.compose.runtime.Composable
private fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    baseline: Boolean = true,
    warningText: String? = null,
) = io.jallatra.ui.widget.LabeledCheckbox(
    label = label,
    checked = checked,
    onCheckedChange = onCheckedChange,
    enabled = baseline,
    supportingText = warningText,
)

// The user settings under the names this section reads.
private val settings.UserSettings.hideSpam: Boolean get() = shouldHideSpam
/**
 * Reads displayValue; the total-value box compares it against DisplayMode.TOTAL.
 */
private val settings.UserSettings.displayMode: DisplayMode get() = displayValue
