/*
 * Selectable time periods, each carrying the string resource used for its label.
 */
package app.portfolio.ui

import androidx.annotation.StringRes
import io.jallatra.R

enum class TimePeriod(@StringRes val labelResId: Int) {
    ONE_DAY(R.string.time_period_1),
    SEVEN_DAYS(R.string.time_period_7),
    THIRTY_DAYS(R.string.time_period_30)
}
