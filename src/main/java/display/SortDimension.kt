package display

import app.portfolio.ui.SortOption

/** The value portfolio rows are sorted by is the portfolio's sort option. */
typealias SortDimension = SortOption
