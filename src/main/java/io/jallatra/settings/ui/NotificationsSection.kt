/*
 * Adds a notifications section to a lazy list as one item: a title, then a row that depends on the
 * notification permission. When the permission is granted, a clickable list item is shown.
 * Otherwise an unchecked checkbox with a forward icon is shown. Both rows lead only to onRequest,
 * so the caller decides what a tap does.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.jobs.SettingsComposables
import io.jallatra.R
import io.jallatra.permissions.ui.PermissionRequester
import io.jallatra.permissions.ui.isGranted
import io.jallatra.ui.widget.LabeledCheckbox

/**
 * Nothing is stored here, and every tap on either row ends in onRequest.
 */
internal fun LazyListScope.notificationsSection(
  permissionState: PermissionRequester,
  onRequest: () -> Unit,
) =
    item {
      Column {
        // Same title padding as the portfolio section: 16dp on each side, 8dp below and none on
        // top.
        sectionTitle(
            stringResource(R.string.settings_header_notifications),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        )

        // The permission state is read while composing, and that value picks the row. The checkbox
        // is always passed false, and remember(onRequest) keeps one NotificationsToggleAction
        // until onRequest changes.
        when {
          permissionState.state().isGranted ->
              ListItem(
                  SettingsComposables.notificationsLabel,
                  Modifier.clickable { onRequest.invoke() },
                  leadingContent = SettingsComposables.notificationIcon,
              )
          else ->
              LabeledCheckbox(
                  stringResource(R.string.settings_enable_notifications),
                  false,
                  remember(onRequest) { NotificationsToggleAction(onRequest) },
                  forwardIcon = SettingsComposables.notificationIconAlt,
              )
        }
      }
    }

/** The settings checkbox with a forward icon after its label. */
@androidx.compose.runtime.Composable
private fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    forwardIcon: @androidx.compose.runtime.Composable () -> Unit,
) = io.jallatra.ui.widget.LabeledCheckbox(
    label = label,
    checked = checked,
    onCheckedChange = onCheckedChange,
    trailingIcon = forwardIcon,
)
