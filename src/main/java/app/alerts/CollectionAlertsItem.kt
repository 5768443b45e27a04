/*
 * Renders the collection price-alerts section: a header, a checkbox bound to
 * state.collectionAlertsEnabled, and a clickable row that appears only while that flag is true.
 * The composable holds no state of its own. The checkbox forwards the requested value through
 * onAlertToggle. It shows the new value only after the caller supplies an updated
 * NotificationsUiState.
 */
package app.alerts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.LabeledCheckbox

@Composable
fun CollectionAlertsItem(
    state: NotificationsUiState,
    onAlertToggle: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    Column {
        SectionTitle(
            title = stringResource(R.string.price_alerts_header),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )

        // The checked value comes straight from state, so a tap only reports the requested value;
        // with the flag false, for example, a tap passes true to onAlertToggle.
        LabeledCheckbox(
            label = stringResource(R.string.collection_price_alerts_title),
            checked = state.collectionAlertsEnabled,
            onCheckedChange = {
                onAlertToggle.invoke(it)
            },
            description = stringResource(R.string.collection_price_alerts_description)
        )

        // The management row exists only while collection alerts are on, and tapping it calls
        // onBack. Its icons pass a null contentDescription.
        if (state.collectionAlertsEnabled) ListItem(
            headlineContent = { Text(stringResource(R.string.manage_collection_alerts)) },
            modifier = Modifier.clickable(onClick = onBack),
            leadingContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
            trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        )
    }
}

// The checkbox row with an icon and a description under the label.
@Composable
private fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: (@Composable () -> Unit)? = null,
    description: String? = null,
) = io.jallatra.ui.widget.LabeledCheckbox(
    label = label,
    checked = checked,
    onCheckedChange = onCheckedChange,
    leadingIcon = icon,
    supportingText = description,
)
