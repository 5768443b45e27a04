/*
 * Renders an asset's estimated value, its floor price and their relative difference, followed by
 * an explainer of the value factors and a feedback form. EstimatedValueScreen collects the view
 * model's UI state and message list. It hands the state to EstimatedValueContent, which derives
 * the difference for EstimatedValueCard. When the state is EstimatedValueFeedback, FeedbackSection
 * reports the chosen option's index and submit clicks back to the model. Messages appear one at a
 * time as snackbars and are dismissed through the model only after each is shown. Lifecycle events
 * go to the model for as long as the screen is composed.
 */
package io.jallatra.asset.estimatedvalue

import app.messages.MessageHost
import app.messages.UiMessage
import estimatedvalue.FeedbackOption as EstimatedValueFeedbackOption
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.LabeledRow
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TopBar
import ui.theme.TypographyDefaults

@Composable
fun EstimatedValueCard(estimate: Double?, floorPrice: Double?, difference: Double?, modifier: Modifier = Modifier) {
    // Null inputs render as empty text through orEmpty, so the card keeps its three rows and
    // layout whatever data is missing.
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface)) {
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.asset_estimated_value_title)) },
                    modifier = Modifier.padding(bottom = 8.dp),
                    trailingContent = { Text(text = estimate?.toString().orEmpty()) }
                )
                LabeledRow(
                    headline = { Text(text = stringResource(R.string.asset_estimated_value_floor_price)) },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    trailing = { Text(text = floorPrice?.toString().orEmpty()) }
                )
                LabeledRow(
                    headline = { Text(text = stringResource(R.string.asset_estimated_value_difference)) },
                    modifier = Modifier.padding(16.dp),
                    trailing = { Text(text = difference?.toString().orEmpty()) }
                )
            }
    }
}

@Composable
internal fun EstimatedValueScreen(
    onClose: () -> Unit,
    model: EstimatedValueViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Both flows are collected with collectAsState, so every new emission recomposes the screen
    // with the latest state and message list.
    val uiState by model.uiState.collectAsState()
    val messages by model.messages.collectAsState()
    // The snackbar host state is remembered so a snackbar in progress survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            TopBar(onClose, stringResource(R.string.asset_estimated_value_title), {
                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
            })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            item {
                EstimatedValueContent(state = uiState, modifier = Modifier
                    .padding(horizontal = 16.dp)
                )
            }
            item {
                EstimatedValueExplainer(modifier = Modifier.padding(top = 16.dp, bottom = 32.dp))
            }
            // The feedback form is offered only with an estimate, and is disabled once the feedback
            // was sent.
            val feedbackState = uiState as? UiState.EstimatedValueFeedback
            if (feedbackState != null) {
                item {
                    // Options are identified by their position in the option enum, and that index
                    // is what the model receives.
                    FeedbackSection(
                        selectedFeedback = feedbackState.selectedFeedback,
                        onFeedbackSelected = model::selectFeedback,
                        onSubmitFeedback = model::submitFeedback,
                        shouldShowSubmissionLoading = feedbackState.isSubmitting,
                        shouldDisableSubmitButton = feedbackState.isSubmitted
                    )
                }
            }
        }
    }
    // Only the head of the list is shown; once it is dismissed the list shrinks, the next message
    // becomes first, and a new effect keyed on it starts.
    messages.firstOrNull()?.let { message ->
        val messageText = stringResource(message.textRes)
        // The effect is keyed on the message, so a different head message cancels a snackbar still
        // in progress, and that cancelled message is not dismissed by this block.
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(messageText)
            // showSnackbar suspends until the snackbar goes away, so the message is removed from
            // the model only after the user could see it.
            model.messageSink.dismiss(message.messageId)
        }
    }

    // The effect is keyed on the owner, so a new owner disposes the old observer before one is
    // attached to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            model.onStateChanged(event)
        }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the model from getting lifecycle events after the
        // screen leaves composition.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
internal fun EstimatedValueContent(state: UiState, modifier: Modifier = Modifier) {
    when(state) {
        is UiState.EstimatedValueFeedback -> {
            // The difference is a ratio to the floor price, not a percentage; an estimate of 3.0
            // against a floor of 2.0 gives (3.0 - 2.0) / 2.0 = 0.5. With a floor of 0.0, Double
            // division yields Infinity, or NaN when the estimate is also 0.0, and does not throw.
            EstimatedValueCard(state.estimate, state.floorPrice, if (state.estimate != null && state.floorPrice != null) {
                (state.estimate - state.floorPrice) / state.floorPrice
            } else null, modifier)
        }
        is UiState.Disabled -> {
            // In the Disabled state only the floor price is known, so the estimate and difference
            // rows stay blank.
            EstimatedValueCard(null, state.floorPrice, null, modifier)
        }
        else -> Unit
    }
}

@Composable
fun EstimatedValueExplainer(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.asset_estimated_value_explainer),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            style = TypographyDefaults.current.body1
        )
        // The four factor rows are fixed and appear in this order regardless of state.
        FactorItem(iconRes = R.drawable.ic_data, text = stringResource(R.string.asset_estimated_value_factor_trait))
        FactorItem(iconRes = R.drawable.ic_line_chart, text = stringResource(R.string.asset_estimated_value_factor_demand))
        FactorItem(iconRes = R.drawable.ic_wallet, text = stringResource(R.string.asset_estimated_value_factor_sales))
        FactorItem(iconRes = R.drawable.ic_plus, text = stringResource(R.string.asset_estimated_value_factor_more))
    }
}

@Composable
fun FactorItem(@DrawableRes iconRes: Int, text: String) {
    // The icon has no content description, so screen readers read only the row text.
    LabeledRow(
        headline = { Text(text = text) },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        leading = { Icon(painter = painterResource(id = iconRes), contentDescription = null) }
    )
}

@Composable
fun FeedbackSection(
    selectedFeedback: Int,
    onFeedbackSelected: (Int) -> Unit,
    onSubmitFeedback: () -> Unit,
    shouldShowSubmissionLoading: Boolean,
    shouldDisableSubmitButton: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.asset_estimated_value_feedback_title),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            style = TypographyDefaults.current.subtitle1
        )
        Text(
            text = stringResource(id = R.string.asset_estimated_value_feedback_prompt),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TypographyDefaults.current.body1
        )
        Column(modifier = Modifier
            .padding(vertical = 12.dp)) {
            // Each option is checked when its index equals selectedFeedback; an index outside the
            // enum's range leaves every box unchecked.
            EstimatedValueFeedbackOption.values().forEachIndexed { index, feedbackOption ->
                FeedbackOption(
                    label = stringResource(id = feedbackOption.labelRes),
                    selected = index == selectedFeedback,
                    enabled = !shouldDisableSubmitButton,
                    onSelect = { onFeedbackSelected(index) }
                )
            }
        }
        TextButton(
            text = stringResource(id = R.string.asset_estimated_value_feedback_submit),
            onClick = onSubmitFeedback,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            buttonState = when {
                // Loading is checked first, so a request in flight shows the spinner even if the
                // submitted flag is also set.
                shouldShowSubmissionLoading -> ButtonState.LOADING
                shouldDisableSubmitButton -> ButtonState.DISABLED
                else -> ButtonState.ENABLED
            },
            icon = { Icon(painter = painterResource(id = R.drawable.ic_send), contentDescription = null) }
        )
        Text(
            text = stringResource(id = R.string.asset_estimated_value_feedback_disclaimer),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyDefaults.current.footnote
        )
    }
}

@Composable
fun FeedbackOption(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onSelect: (Boolean) -> Unit
) {
    // The whole row handles the tap through toggleable, with no ripple because indication is null.
    ListItem(
        headlineContent = { Text(text = label, style = TypographyDefaults.current.body1) },
        modifier = Modifier.toggleable(
            value = selected,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onValueChange = onSelect
        ),
        leadingContent = {
            Checkbox(
                checked = selected,
                onCheckedChange = null,
                enabled = enabled,
                colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
            )
        }
    )
}

// The message text and its dismissal, under the names used above.
private val UiMessage.textRes: Int get() = text

private fun MessageHost.dismiss(messageId: Long) = dismissMessage(messageId)
