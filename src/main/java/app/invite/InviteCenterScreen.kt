/*
 * Shows the invite center screen, with back and guide callbacks bound to the fragment.
 */
package app.invite

import androidx.compose.runtime.Composable
import io.jallatra.invite.InviteCenterScreen

@Composable
fun InviteCenterFragmentContent(fragment: InviteCenterFragment) {
    InviteCenterScreen(
        onBack = PopBackStackAction(fragment),
        onShareSetupGuide = OpenGuideAction(fragment),
    )
}
