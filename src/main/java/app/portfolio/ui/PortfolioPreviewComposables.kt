/*
 * Composable lambdas for the portfolio intro: a fixed English button label and a private
 * IntroContent preview wired to do-nothing actions.
 */
package app.portfolio.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object PortfolioPreviewComposables {
    val takeToPortfolioButton: @Composable RowScope.() -> Unit = {
        Text("Take me to my portfolio")
    }

    private val portfolioPreviewContent: @Composable () -> Unit = {
        IntroContent(
            onConfirm = EmptyAction,
            onDismiss = NoOpAction,
        )
    }
}
