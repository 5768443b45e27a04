package app.portfolio.ui

import androidx.compose.runtime.Composable
import l0.o6_2
import w.s1_2

internal object PortfolioPreviewComposables {
    val takeToPortfolioButton: @Composable s1_2.() -> Unit = {
        o6_2.b("Take me to my portfolio")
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
