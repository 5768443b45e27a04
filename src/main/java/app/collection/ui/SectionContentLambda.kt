package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.jallatra.collection.CollectionScreenKt2

/**
 * Composable wrapper that renders CollectionScreenKt2.LabeledSurface with the stored label, icon
 * resource, click handler and colour.
 */
class SectionContentLambda(
    private val label: String,
    private val iconRes: Int,
    private val onClick: () -> Unit,
    private val color: Color?,
    private val flags: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The colour may be null and is forwarded unchanged.
        CollectionScreenKt2.LabeledSurface(
            label = label,
            iconRes = iconRes,
            onClick = onClick,
            color = color
        )
    }
}
