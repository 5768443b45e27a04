/*
 * Composable that passes a click callback and a modifier unchanged to UsernameClaimSection.
 */
package app.settings.jobs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.jobs.UsernameClaimSection

@Composable
fun UsernameClaimSectionWrapper(onClick: () -> Unit, modifier: Modifier) {
    UsernameClaimSection(onClick, modifier)
}
