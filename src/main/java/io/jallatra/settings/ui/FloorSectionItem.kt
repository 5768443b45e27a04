/*
 * Draws a section with a header and two rows, one for the privacy policy and one for the terms of
 * service. Each row hands a fixed route to the onNavigate callback supplied by the caller.
 */
package io.jallatra.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun LazyItemScope.FloorSectionItem(
    onNavigate: (route: String) -> Unit,
) {
    Column {
        SettingsSectionHeader(
            stringResource(R.string.settings_header_floor),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        // remember keyed on onNavigate keeps the same action object across recompositions and
        // builds a new one only when the caller passes a different callback.
        val openPrivacy = remember(onNavigate) { OpenPrivacyPolicyAction(onNavigate) }
        ListItem(
            headlineContent = { Text("Privacy policy") },
            modifier = Modifier.clickable(onClick = openPrivacy)
        )
        // The terms row follows the same pattern, with its own remembered action.
        val openTerms = remember(onNavigate) { OpenTermsOfServiceAction(onNavigate) }
        ListItem(
            headlineContent = { Text("Terms of service") },
            modifier = Modifier.clickable(onClick = openTerms)
        )
    }
}
