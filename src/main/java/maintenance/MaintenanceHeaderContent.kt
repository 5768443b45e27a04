package maintenance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.maintenance.MaintenanceContent
import androidx.compose.foundation.layout.ColumnScope

/**
 * Shows the maintenance content with the given title.
 */
@Composable
fun MaintenanceHeaderContent(
    painter: ColumnScope,
    title: String,
    modifier: Modifier = Modifier,
) {
    // Forwards all parameters unchanged; painter is the column scope MaintenanceContent runs in.
    with(painter) {
        MaintenanceContent(
            message = title,
            modifier = modifier
        )
    }
}
