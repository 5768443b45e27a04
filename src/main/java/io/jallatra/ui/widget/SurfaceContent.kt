/*
 * Places content in a full-width surface with 12 dp rounded corners and a 2 dp shadow.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Rounded, slightly elevated surface that pads its content.
 */
@Composable
fun SurfaceContent(
  modifier: Modifier = Modifier,
  content: @Composable BoxScope.() -> Unit,
) {
  Surface(
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    shadowElevation = 2.dp,
  ) {
    // Padding sits on this inner Box rather than the surface modifier, so the 16 dp gap lies
    // inside the rounded shape and shadow instead of outside them.
    Box(
      modifier = Modifier.padding(16.dp),
      content = content,
    )
  }
}
