/*
 * Composable label content that shows an overflow menu item's label, looked up as a string
 * resource.
 */
package io.jallatra.ui.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class PlayerLabelContent(val holder: OverflowMenuItem) {
    @Composable
    operator fun invoke() {
        Text(text = stringResource(id = holder.textLabelId))
    }

}
