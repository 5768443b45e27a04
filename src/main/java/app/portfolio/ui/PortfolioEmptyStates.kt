package app.portfolio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Shown in place of the watched list while the user watches nothing. */
@Composable
internal fun LazyItemScope.NoWatchedEmpty() = PortfolioComposables.noWatchedEmpty(this)

/** Shown in place of the hidden list while nothing is hidden. */
@Composable
internal fun LazyItemScope.NoHiddenEmpty() = PortfolioComposables.noHiddenEmpty(this)
