package maintenance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.maintenance.MaintenanceContent
import w.w_2

/**
 * Shows the maintenance content with the given title.
 */
@Composable
fun MaintenanceHeaderContent(
    painter: w_2,
    title: String,
    modifier: Modifier = Modifier,
) {
    // Forwards all parameters unchanged; painter is passed straight through to MaintenanceContent.
    MaintenanceContent(
        painter = painter,
        title = title,
        modifier = modifier
    )
}
