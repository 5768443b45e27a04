package io.jallatra.ui.widget

import androidx.compose.runtime.Composable

// Invokes Tab again with the captured arguments
class ChipLambda(
    val verified: Boolean,
    val onClick: () -> Unit,
    val contentDescription: String,
    val badgeCount: Int?,
) {
    @Composable
    operator fun invoke() {
        // Tab gets the values captured at construction. They are vals, so every call passes the
        // same arguments.
        Tab(verified, onClick, contentDescription, badgeCount)
    }
}
