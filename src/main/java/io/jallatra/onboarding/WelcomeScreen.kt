/*
 * Renders the welcome screen from the view model's UiState flow. It shows a centred spinner while
 * the state is Loading. Onboarding and Fallback both use the same WelcomeContent layout and differ
 * only in their image and text slots. In both of those branches the action calls onContinue with
 * the state's accountId, or with an empty string when it is null. WelcomeContent stacks the image,
 * a fixed title, the caller's text and a full-width button in a padded column.
 */
package io.jallatra.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding.ComposableLambdas
import io.jallatra.R
import io.jallatra.ui.widget.TextButton
import ui.theme.AppColors
import ui.theme.TypographyDefaults

@Composable
fun WelcomeScreen(
    onContinue: (String) -> Unit,
    viewModel: WelcomeViewModel,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the when below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = ComposableLambdas.topBarLambda) { innerPadding ->
        when (val uiState = state) {
            is UiState.Onboarding ->
                WelcomeContent(
                    imageContent = { VerifyWalletContent(uiState) },
                    textContent = { TextComposable(uiState) },
                    onAction = { onContinue(uiState.accountId.orEmpty()) },
                    modifier = Modifier.padding(innerPadding),
                )
            // Each branch applies innerPadding itself, so its content sits below the scaffold's
            // top bar.
            UiState.Loading -> LoadingContent(modifier = Modifier.padding(innerPadding))
            is UiState.Fallback ->
                WelcomeContent(
                    imageContent = ComposableLambdas.appPassImageLambda,
                    textContent = ComposableLambdas.welcomeTextLambda,
                    onAction = { onContinue(uiState.accountId.orEmpty()) },
                    modifier = Modifier.padding(innerPadding),
                )
        }
    }
}

@Composable
fun LoadingContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = AppColors.brandPrimary,
        )
    }
}

@Composable
fun WelcomeContent(
    imageContent: @Composable () -> Unit,
    textContent: @Composable () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The image slot is inset a further 48 dp on each side inside the column's 16 dp. It is
        // capped at 180 dp tall, so a large image cannot push the title and button further down
        // than that.
        Box(
            modifier =
                Modifier
                    .padding(start = 48.dp, end = 48.dp, bottom = 16.dp)
                    .heightIn(max = 180.dp),
            contentAlignment = Alignment.Center,
        ) {
            imageContent()
        }
        Text(
            text = stringResource(R.string.onboarding_welcome_title),
            style = TypographyDefaults.localTypography.current.headline4,
        )
        textContent()
        // The column's 16 dp spacing also falls on each side of this spacer. The gap before the
        // button is therefore 16 + 32 + 16 = 64 dp.
        Spacer(modifier = Modifier.height(32.dp))
        TextButton(
            text = stringResource(id = R.string.onboarding_welcome_action),
            onClick = onAction,
            modifier =
                Modifier
                    .fillMaxWidth(),
            icon = ComposableLambdas.actionIconLambda,
        )
    }
}

/**
 * This alias makes the button's icon come from ComposableLambdas.floorIconLambda.
 */
private val ComposableLambdas.actionIconLambda get() = floorIconLambda
