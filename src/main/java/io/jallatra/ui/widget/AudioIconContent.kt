/*
 * Draws a circular badge with a translucent light-gray fill that holds a speaker icon showing
 * whether audio is muted.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VolumeMute
import androidx.compose.material.icons.outlined.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun showAudioIcon(muted: MutableState<Boolean>) {
    // The clip comes before the background, so the 36% alpha gray fill is circular; the icon's 8dp
    // padding sets the badge's size.
    Box(
        modifier = Modifier.clip(CircleShape).background(Color.LightGray.copy(alpha = 0.36f)),
        contentAlignment = Alignment.Center
    ) {
        // Reading muted.value during composition makes any write to that state recompose the badge
        // and swap the icon.
        val icon = if (muted.value) Icons.Outlined.VolumeMute else Icons.Outlined.VolumeUp
        Icon(imageVector = icon, contentDescription = "Audio", Modifier.padding(8.dp))
    }
}
