package app.portfolio.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import w.s1_2

internal object PortfolioPreviewComposables {
    val takeToPortfolioButton: @Composable s1_2.() -> Unit = {
        Text("Take me to my portfolio")
    }

    /**
     * Both callbacks do nothing, so this preview never reacts to clicks or selections.
     */
    private val portfolioPreviewContent: @Composable () -> Unit = {
        IntroContent(
            connectWalletOnClick = EmptyAction,
            onRedeemSelected = NoOpAction,
        )
    }
}
