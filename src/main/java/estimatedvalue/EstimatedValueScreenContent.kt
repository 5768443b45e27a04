package estimatedvalue

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.jallatra.asset.estimatedvalue.FeedbackSection

/**
 * Captures all feedback-section arguments so the section can be passed as a plain composable
 * value.
 */
class EstimatedValueScreenContent(
    private val count: Int,
    private val onClick: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val isErrorVisible: Boolean,
    private val isBadgeVisible: Boolean,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FeedbackSection(
            count = count,
            onClick = onClick,
            onDismiss = onDismiss,
            isErrorVisible = isErrorVisible,
            isBadgeVisible = isBadgeVisible,
            modifier = modifier,
        )
    }

}
