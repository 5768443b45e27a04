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

// The feedback section under the argument names used above: the selected option, its selection
// callback, the submit callback, the loading and the disabled flags.
@Composable
private fun FeedbackSection(
    count: Int,
    onClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    isErrorVisible: Boolean,
    isBadgeVisible: Boolean,
    modifier: Modifier
) = io.jallatra.asset.estimatedvalue.FeedbackSection(count, onClick, onDismiss, isErrorVisible, isBadgeVisible, modifier)
