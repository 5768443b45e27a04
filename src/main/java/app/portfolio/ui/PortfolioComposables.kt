package app.portfolio.ui

import androidx.compose.runtime.Composable
import h0.g_2
import io.jallatra.R
import io.jallatra.ui.widget.InfoText
import l0.g1_2
import l0.n0_2
import l0.o6_2
import v1.b_2
import w.s1_2
import w.y1_2
import x.f_2
import c1.d_2

/**
 * These are single shared lambda instances that every caller reuses.
 */
internal object PortfolioComposables {
    val searchIcon: @Composable () -> Unit = {
        g1_2.a(
            painter = b_2.a(R.drawable.ic_search),
            contentDescription = "Search",
            tint = n0_2.a_5.current.i()
        )
    }

    /**
     * Empty state for the watched list, with its title and subtitle from string resources.
     */
    val noWatchedEmpty: @Composable f_2.() -> Unit = {
        InfoText(
            icon = R.drawable.no_results,
            title = d_2.B(R.string.portfolio_no_watched_title),
            subtitle = d_2.B(R.string.portfolio_no_watched_description)
        )
    }
    /**
     * Empty state for the hidden list, built the same way as the watched one.
     */
    val noHiddenEmpty: @Composable f_2.() -> Unit = {
        InfoText(
            icon = R.drawable.hidden_empty,
            title = d_2.B(R.string.portfolio_no_hidden_title),
            subtitle = d_2.B(R.string.portfolio_no_hidden_description)
        )
    }
    val appPassButton: @Composable s1_2.() -> Unit = {
        o6_2.b(d_2.B(R.string.portfolio_app_pass_action))
    }
    /**
     * Dismiss icon with a fixed 16f size argument and a theme-provided tint.
     */
    val dismissButton: @Composable () -> Unit = {
        g1_2.b(
            imageVector = g_2.a(),
            contentDescription = "Dismiss",
            modifier = y1_2.l(y0.f_2.a_2.y, 16f),
            tint = n0_2.a_5.current.n(),
        )
    }
}
