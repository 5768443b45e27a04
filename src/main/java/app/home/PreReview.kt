package app.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.jallatra.R

/** The parts of the dialog that asks whether the user would rate the app before the Play review. */
@Composable
fun PreReviewTitle() = Text(stringResource(R.string.home_pre_review_title))

@Composable
fun PreReviewText() = Text(stringResource(R.string.home_pre_review_text))

@Composable
fun PreReviewConfirmButton(onClick: () -> Unit) = TextButton(onClick = onClick) {
    Text(stringResource(R.string.home_pre_review_confirm))
}

@Composable
fun PreReviewDismissButton(onClick: () -> Unit) = TextButton(onClick = onClick) {
    Text(stringResource(R.string.home_pre_review_dismiss))
}
